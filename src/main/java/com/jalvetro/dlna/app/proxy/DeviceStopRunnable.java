package com.jalvetro.dlna.app.proxy;

/**
 * Stops the control point of the service and this phone's UPnP device.
 */
final class DeviceStopRunnable implements Runnable {
    final DlnaService service;

    DeviceStopRunnable(DlnaService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.controlPoint.stop();
        service.dlnaProxy.getRootDevice().stop();
    }
}
