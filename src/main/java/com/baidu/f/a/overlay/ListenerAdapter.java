/*
 * Routes overlay events back to one OverlayController: a draw event clears the layer, an update
 * queues a fresh redraw, and a stop destroys the controller when both the polyline and the layer
 * exist.
 */
package com.baidu.f.a.overlay;

import com.baidu.mapapi.map.a3.c_2;

/**
 * Listener adapter for controller.
 */
class ListenerAdapter implements OverlayListener {
  final OverlayController owner;

  ListenerAdapter(OverlayController owner) {
    this.owner = owner;
  }

  @Override
  public void onDraw(c_2 polyline) {
    owner.clear();
  }

  @Override
  public void onUpdate(c_2 polyline) {
    owner.scheduleDraw(polyline);
  }

  @Override
  public void onStop(c_2 polyline) {
    if (polyline != null && owner.layer != null) {
      owner.destroy();
    }
  }
}
