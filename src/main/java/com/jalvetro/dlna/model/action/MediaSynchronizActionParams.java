package com.jalvetro.dlna.model.action;

import java.io.Serializable;
import java.util.List;

import com.jalvetro.dlna.model.FileItem;
import com.jalvetro.dlna.model.JsonImp;

/**
 * Params of mediasynchroniz and breakpointresume: the files to play from ipAddress.
 */
public class MediaSynchronizActionParams extends JsonImp implements Serializable {
	private static final long serialVersionUID = 1L;
	public String ipAddress;
	public int type;
	public List<FileItem> fileItemList;
	public int pos;
}
