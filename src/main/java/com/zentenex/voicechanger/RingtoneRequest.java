package com.zentenex.voicechanger;

/**
 * The write-settings request, as RingtoneModule.FACTORY makes it.
 */
public interface RingtoneRequest {
}
