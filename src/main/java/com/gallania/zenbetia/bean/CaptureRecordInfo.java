/*
 * An empty serializable type: it declares no fields or methods.
 */
package com.gallania.zenbetia.bean;

import java.io.Serializable;

public class CaptureRecordInfo implements Serializable {
}
