/*
 * Request naming the paths to delete; a folder goes with its contents.
 */
package com.jalvetro.dlna.model.action;

import java.util.List;

import com.jalvetro.dlna.model.JsonImp;

/**
 * Params of delete.
 */
public class DeleteActionParams extends JsonImp {
	public List<String> sourceList;
}
