/*
 * Extends the support FileProvider unchanged, inheriting all of its behaviour.
 */
package lorviren.hashcloud.utils;

import android.support.v4.content.FileProvider;

public class CustomFileProvider extends FileProvider {
}
