/*
 * Runnable that has its controller draw one overlay, then refreshes the controller's layer; unlike
 * ValidatedDrawTask it checks neither the layer nor the base map first.
 */
package com.baidu.f.a.overlay;

import com.baidu.mapapi.map.a3.c_2;

/**
 * Draws the overlay and refreshes the layer.
 */
class DrawTask implements Runnable {
  final OverlayController owner;
  final c_2 target;

  DrawTask(OverlayController owner, c_2 target) {
    this.owner = owner;
    this.target = target;
  }

  @Override
  public void run() {
    owner.drawOverlay(target);
    owner.layer.refresh();
  }
}
