/*
 * Request wrapping the one ContentItem whose file size is asked for, sent as JSON.
 */
package com.jalvetro.dlna.model.action;

import com.jalvetro.dlna.model.ContentItem;
import com.jalvetro.dlna.model.JsonImp;

/**
 * Params of getrmotefilesize.
 */
public class GetFileSizeParams extends JsonImp {
	public ContentItem contentItem;
}
