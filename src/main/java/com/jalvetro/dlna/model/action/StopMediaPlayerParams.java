package com.jalvetro.dlna.model.action;

import com.jalvetro.dlna.model.JsonImp;

/**
 * Params of stopmediaplaer (none).
 */
public class StopMediaPlayerParams extends JsonImp {
}
