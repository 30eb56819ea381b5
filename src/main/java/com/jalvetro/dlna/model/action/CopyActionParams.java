/*
 * Request to copy each path in sourceList, folders included, into the target folder.
 */
package com.jalvetro.dlna.model.action;

import java.util.List;

import com.jalvetro.dlna.model.JsonImp;

/**
 * Params of copyfromonedevice.
 */
public class CopyActionParams extends JsonImp {
	public List<String> sourceList;
	public String target;
}
