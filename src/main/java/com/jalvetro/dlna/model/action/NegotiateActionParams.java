package com.jalvetro.dlna.model.action;

import com.jalvetro.dlna.model.JsonImp;

/**
 * Params of negotiate: the PIN.
 */
public class NegotiateActionParams extends JsonImp {
	public String password;
}
