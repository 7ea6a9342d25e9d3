/*
 * Builds countdowns started a given time ago and checks their phase flags and remaining seconds at
 * each boundary.
 */
package cosmic.extraction.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ActiveCountdownTest {

    private static List<Object> phase(long elapsedMs) {
        var countdown = new CosmicExtractionClient.ActiveCountdown("0,64,0", System.currentTimeMillis() - elapsedMs);
        return List.of(countdown.isPending(), countdown.isOpen(), countdown.isExpired(), countdown.remainingSeconds());
    }

    @Test
    void phasesAndSecondsAtTheirLimits() {
        // Pending covers the first 60 s, counting 60 down to 1 with the part second rounded up.
        // Open covers the next 10 s, counting 10 to 1, and expired starts at 70 s with 0. A start
        // 5 s in the future is in no phase yet reports 65.
        assertEquals(List.of(true, false, false, 60), phase(0));
        assertEquals(List.of(true, false, false, 1), phase(59_500));
        assertEquals(List.of(false, true, false, 10), phase(60_000));
        assertEquals(List.of(false, true, false, 1), phase(69_500));
        assertEquals(List.of(false, false, true, 0), phase(70_000));
        assertEquals(List.of(false, false, false, 65), phase(-5_000));
    }
}
