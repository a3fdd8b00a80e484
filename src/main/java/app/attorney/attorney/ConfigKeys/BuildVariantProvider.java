/*
 * Provider that reads the BuildInfo from the injected provider and creates a new DebugVariant or
 * ReleaseVariant on each get call. The BuildInfo is fetched before the null checks, so the
 * injected provider is called even when the AdController is null.
 */
package app.attorney.attorney.ConfigKeys;

import java.util.Objects;

import app.attorney.attorney.build.BuildInfo;
import app.attorney.attorney.build.BuildType;
import app.attorney.attorney.variant.DebugVariant;
import app.attorney.attorney.variant.ReleaseVariant;
import javax.inject.Provider;

public final class BuildVariantProvider implements Provider {
    public final AdController adController;
    public final Provider<BuildInfo> buildInfoProvider;

    public BuildVariantProvider(AdController adController,
                                Provider<BuildInfo> buildInfoProvider) {
        this.adController = adController;
        this.buildInfoProvider = buildInfoProvider;
    }

    @Override
    public Object get() {
        BuildInfo buildInfo = buildInfoProvider.get();
        Objects.requireNonNull(adController);
        // A null BuildInfo fails here with a named message, instead of failing at the buildType
        // field access below.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buildInfo, "buildInfo");
        // Debug builds get the debug variant, all others the release one.
        return buildInfo.buildType == BuildType.DEBUG ?
                new DebugVariant() :
                new ReleaseVariant();
    }
}
