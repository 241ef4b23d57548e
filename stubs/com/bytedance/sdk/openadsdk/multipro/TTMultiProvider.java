/** Stand-in for ByteDance's TTMultiProvider: the same plain content provider as TTFileProvider. */
package com.bytedance.sdk.openadsdk.multipro;

import com.bytedance.sdk.openadsdk.TTFileProvider;

public class TTMultiProvider extends TTFileProvider {
}
