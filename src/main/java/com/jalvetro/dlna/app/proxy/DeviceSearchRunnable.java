package com.jalvetro.dlna.app.proxy;

/**
 * Announces this phone's UPnP device and searches for the others again.
 */
final class DeviceSearchRunnable implements Runnable {
    final DlnaService service;

    DeviceSearchRunnable(DlnaService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.dlnaProxy.getRootDevice().announce();
        service.controlPoint.search();
    }
}
