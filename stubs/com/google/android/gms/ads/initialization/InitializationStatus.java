// Plain stand-in for the ads SDK's initialization status: what a start-up listener is handed.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
