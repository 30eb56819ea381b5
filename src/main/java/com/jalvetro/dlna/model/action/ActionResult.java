package com.jalvetro.dlna.model.action;

/**
 * The outcome of a RemoteAction call: ErrorCode, action type and Result.
 */
public class ActionResult {
	public String code;
	public String type;
	public String jsonResult;
}
