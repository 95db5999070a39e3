/*
 * Client-only entry point, marked for the client environment, whose initializer runs no code.
 */
package cytavel;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class VoicesOfTheIceDaggerClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
