/*
 * Callback that receives each network speed reading as a string.
 */
package com.talvovan.detection;

public interface SpeedListener {
    void onSpeedChange(String speed);
}
