package com.jalvetro.dlna.model.action;

import java.util.List;

import com.jalvetro.dlna.model.JsonImp;
import com.jalvetro.dlna.model.VideoBreakPointString;

/**
 * The phone's break points, as getmobilebreakpoint returns them.
 */
public class GetMobileBreakPointParams extends JsonImp {
	public List<VideoBreakPointString> mobileBreakPointList;
}
