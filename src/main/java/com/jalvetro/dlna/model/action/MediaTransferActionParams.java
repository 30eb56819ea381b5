package com.jalvetro.dlna.model.action;

import java.util.List;

import com.jalvetro.dlna.model.FileItem;
import com.jalvetro.dlna.model.JsonImp;

/**
 * Params of mediatransfer: the files to fetch from ipAddress.
 */
public class MediaTransferActionParams extends JsonImp {
	public String ipAddress;
	public int type;
	public List<FileItem> fileItemList;
}
