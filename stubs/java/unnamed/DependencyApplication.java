package unnamed;

import org.koin.core.Koin;
import org.koin.core.KoinApplication;

/** Stand-in for Koin's KoinApplication as the inlined startKoin uses it: hands on to koin-core's. */
public final class DependencyApplication {
    /** Stand-in for Koin's container, with the name the start code gives createEagerInstances. */
    public static final class Container {
        public final Koin koin;

        Container(Koin koin) {
            this.koin = koin;
        }

        public void finishStart() {
            koin.createEagerInstances();
        }
    }

    public final KoinApplication koinApplication = KoinApplication.Companion.init();
    public final Container container = new Container(koinApplication.getKoin());
}
