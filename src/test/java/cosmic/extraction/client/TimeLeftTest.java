/*
 * Feeds single lines to the client world's sidebar and checks the minutes
 * getExtractionTimeLeftMinutes reads from them, with 15 returned whenever nothing can be read.
 */
package cosmic.extraction.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_8646;
import net.minecraft.class_9011;

import org.junit.jupiter.api.Test;

class TimeLeftTest {

    private static int timeLeftWithSidebar(class_310 client, String line) {
        client.field_1687.method_8428().display(class_8646.field_45157,
                line == null ? null : List.of(new class_9011(line, class_2561.method_43470(line))));
        return CosmicExtractionClient.getExtractionTimeLeftMinutes();
    }

    @Test
    void minutesAreReadFromTheSidebarsTimeLeftLine() {
        class_310 client = new class_310("Steve");
        assertEquals(15, CosmicExtractionClient.getExtractionTimeLeftMinutes(), "no world");
        client.field_1687 = new class_638(class_2960.parse("cosmic:extraction-1"));
        assertEquals(15, timeLeftWithSidebar(client, null), "no sidebar");
        // Formatting codes are skipped and the number before m is taken, ignoring the seconds.
        assertEquals(12, timeLeftWithSidebar(client, "§eTime Left: §f12m 30s"));
        // A Time Left line with no minutes gives 0, while an unreadable number before m gives 15.
        assertEquals(0, timeLeftWithSidebar(client, "Time Left: soon"));
        assertEquals(15, timeLeftWithSidebar(client, "Time Left: xm"));
        assertEquals(15, timeLeftWithSidebar(client, "Players: 4"));
    }
}
