package com.jalvetro.dlna.model.action;

import java.util.List;

import com.jalvetro.dlna.model.JsonImp;

/**
 * Params of browser (target) and browserlayer (sourceList).
 */
public class BrowserActionParams extends JsonImp {
	public String target;
	public String filter;
	public List<String> sourceList;
}
