/*
 * Wraps an InputDialog in a Runnable whose run calls the dialog's focusInput, so any code that
 * runs Runnables can focus the input.
 */
package com.gallania.amazing.view.block;

import com.gallania.amazing.view.dialog.InputDialog;

final class DelegateRunnable implements Runnable{

    private final InputDialog target;

    private DelegateRunnable(InputDialog target) {
        this.target = target;
    }

    static Runnable create(InputDialog target){
        return new DelegateRunnable(target);
    }

    @Override
    public void run() {
        target.focusInput();
    }
}
