/*
 * Mod entry point whose startup hook only logs a greeting; MOD_ID also serves as the name of the
 * shared logger.
 */
package cosmic.extraction;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CosmicExtraction implements ModInitializer {
    public static final String MOD_ID = "cosmic-extraction";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Hello Fabric world!");
    }
}
