package com.zallalio.android.event;

/**
 * Posted by GuaGuaKaView once its coating is scratched open; carries nothing.
 */
public final class GameFinishedEvent {
}
