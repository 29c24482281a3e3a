package com.baidu.f.a.overlay;

import com.baidu.mapapi.map.a3.c_2;

/**
 * Draws the overlay only when the layer and the base map are set.
 */
class ValidatedDrawTask implements Runnable {
  final OverlayController owner;
  final c_2 target;

  ValidatedDrawTask(OverlayController owner, c_2 target) {
    this.owner = owner;
    this.target = target;
  }

  @Override
  public void run() {
    // Skips drawing when the controller was built with a null host.
    if (owner.layer == null || owner.baseMap == null) {
      return;
    }
    owner.drawOverlay(target);
    owner.layer.refresh();
  }
}
