/*
 * Wraps a chat input dialog in a Runnable whose run call shows that dialog's keyboard.
 */
package com.gallania.amazing.view.block;

import com.gallania.zenbetia.view.dialog.ChatInputDialog;

final class TargetRunnable implements Runnable {
  private final ChatInputDialog target;

  private TargetRunnable(ChatInputDialog target) {
    this.target = target;
  }

  static Runnable create(ChatInputDialog target) {
    return new TargetRunnable(target);
  }

  /**
   * Each run acts on the same dialog passed to create.
   */
  @Override public void run() {
    target.showKeyboard();
  }
}
