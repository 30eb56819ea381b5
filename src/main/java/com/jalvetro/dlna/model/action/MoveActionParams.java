/*
 * Request to move each sourceList path into target; afterwards the sources no longer exist.
 */
package com.jalvetro.dlna.model.action;

import java.util.List;

import com.jalvetro.dlna.model.JsonImp;

/**
 * Params of movefromonedevice.
 */
public class MoveActionParams extends JsonImp {
	public List<String> sourceList;
	public String target;
}
