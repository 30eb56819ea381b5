package com.jalvetro.dlna.model.action;

import com.jalvetro.dlna.model.JsonImp;

/**
 * Params of stopimageplayer (none).
 */
public class StopImagePlayerParams extends JsonImp {
}
