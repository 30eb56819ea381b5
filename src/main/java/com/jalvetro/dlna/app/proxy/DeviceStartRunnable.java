package com.jalvetro.dlna.app.proxy;

/**
 * Starts this phone's UPnP device and the control point of the service.
 */
final class DeviceStartRunnable implements Runnable {
    final DlnaService service;

    DeviceStartRunnable(DlnaService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            service.dlnaProxy.getRootDevice().start();
            service.controlPoint.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
