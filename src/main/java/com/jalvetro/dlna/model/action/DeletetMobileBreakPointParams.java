package com.jalvetro.dlna.model.action;

import com.jalvetro.dlna.model.JsonImp;
import com.jalvetro.dlna.model.VideoBreakPointString;

/**
 * Params of deletemobilebreakpoint: the break point to save.
 */
public class DeletetMobileBreakPointParams extends JsonImp {
	public VideoBreakPointString mobileBreakPoint;
}
