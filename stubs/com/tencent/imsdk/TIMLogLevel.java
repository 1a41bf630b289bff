// Stand-in for Tencent IM SDK (com.tencent.imsdk): log levels.
package com.tencent.imsdk;

public enum TIMLogLevel {
    OFF, DEBUG
}
