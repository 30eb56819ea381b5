package com.jalvetro.dlna.model.action;

import com.jalvetro.dlna.model.JsonImp;

/**
 * Params of screentransfer: start or stop.
 */
public class TransScreenParams extends JsonImp {
	public boolean start;
}
