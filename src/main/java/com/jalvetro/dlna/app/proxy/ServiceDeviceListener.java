package com.jalvetro.dlna.app.proxy;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.device.DeviceChangeListener;

/**
 * 서비스와 연계된 장치 리스너 객체
 */
final class ServiceDeviceListener implements DeviceChangeListener {
    /**
     * 서비스 정보
     */
    final DlnaService service;

    /**
     * Tied to one service for its whole life; the field is final.
     */
    ServiceDeviceListener(DlnaService service) {
        this.service = service;
    }

    /** A device answered or announced itself. */
    @Override
    public void deviceAdded(Device device) {
        service.dlnaProxy.addTfmsiDevice(device);
    }

    /** A device said goodbye. */
    @Override
    public void deviceRemoved(Device device) {
        service.dlnaProxy.removeDevice(device);
    }
}
