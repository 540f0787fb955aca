/* Stand-in for the Audience Network ad SDK (an ad service; its SDK can't run here): an ad. */
package com.facebook.ads;

public interface Ad {
}
