package com.jalvetro.dlna.model;

import java.io.Serializable;

/**
 * A file sent to another device: its source path or URL.
 */
public class FileItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String source;
}
