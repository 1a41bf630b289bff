/*
 * Declares a FileProvider subclass with no members; it inherits all its behavior.
 */
package com.gallania.zenbetia.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider
{
}
