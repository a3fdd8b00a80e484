/*
 * Builds the app's shared objects by hand instead of through a generated graph. Field initializers
 * create the module, the schedulers and a provider for each object, and the constructor then sets
 * the settings and the history. once makes an object on its first get and returns the same one
 * after that, under a lock; each asks its maker on every get. Java runs field initializers before
 * the constructor body, so application is still null while they run, and whatever needs it reaches
 * it later through applicationProvider or this::app.
 */
package browserapp.core.common.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import SyteLio.attorney.attorney.uv010becjMd2c2Xe.download.DataSource;
import SyteLio.attorney.attorney.uv010becjMd2c2Xe.y4mFlVwX1dbP4a.qgA9Qr6qFoBJuB62wuu9J.StringHasher;
import app.attorney.attorney.ConfigKeys.AdController;
import app.attorney.attorney.ConfigKeys.AppContextProvider;
import app.attorney.attorney.ConfigKeys.BuildVariantProvider;
import app.attorney.attorney.ConfigKeys.CacheControlProvider;
import app.attorney.attorney.ConfigKeys.ContextHolder;
import app.attorney.attorney.ConfigKeys.SingleThreadSchedulerProvider;
import app.attorney.attorney.build.BuildInfo;
import app.attorney.attorney.build.BuildType;
import app.attorney.attorney.filter.allowlist.AllowList;
import app.attorney.attorney.filter.allowlist.HostAllowList;
import app.attorney.attorney.log.Logger;
import app.attorney.attorney.storage.di.ApplicationStorageProvider;
import app.attorney.attorney.storage.di.DownloadStore;
import app.attorney.attorney.storage.di.DownloadStoreProvider;
import app.main.core.data.local.HostDatabase;
import app.main.core.events.EventHandler;
import app.main.core.filter.ItemFilterManager;
import app.main.core.filter.NoOpStringFilter;
import app.main.core.filter.StringFilter;
import app.main.core.handler.AppHandler;
import app.main.core.handler.HandlerProvider;
import app.main.core.predicate.PredicateService;
import app.main.core.predicate.PredicateServiceFactory;
import app.main.core.predicate.store.SettingsStore;
import app.main.core.util.filter.cache.FileCache;
import attorney.attorney.cachestore.CacheDatabase;
import app.attorney.attorney.deeplink.UrlRouter;
import app.main.core.deeplink.DeeplinkResolverFactory;
import attorney.history.HistoryRepository;
import SyteLio.attorney.attorney.settings.AppSettings;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;

import java.io.File;

import javax.inject.Provider;

/**
 * The app's object graph, made once by the Application (BrowserApp) and reached through
 * Injector.getAppComponent: each shared object and a provider of it.
 */
public class AppComponentImpl {
    public final Application application;
    public final AppSettings userPreferences;
    /**
     * Returns the single AppSettings that the constructor makes.
     */
    public final Provider<AppSettings> appSettingsProvider;

    /** The module the providers are made with. */
    public final AdController module = new AdController();
    /** One single-thread scheduler each for database and file work, and the main thread's. */
    public final Scheduler databaseScheduler = (Scheduler) new SingleThreadSchedulerProvider(module).get();
    public final Scheduler diskScheduler = (Scheduler) new SingleThreadSchedulerProvider(module).get();
    public final Scheduler mainScheduler = (Scheduler) new ContextHolder(module).get();
    public final HistoryRepository historyRepository;

    // What the browser's block list, allow-list and pages use, through their
    // providers; each is made on its first get, and "once" keeps what it made.
    public final Provider<Application> applicationProvider = this::app;
    /**
     * With each, the maker is asked on every get, so whether callers share a context depends on
     * the maker alone.
     */
    public final Provider<Context> contextProvider = each(new AppContextProvider(module, applicationProvider));
    public final Provider<CacheControl> cacheControlProvider = each(new CacheControlProvider(module));
    /** The log: every line in a debug build, only failures in a release build. */
    public final Provider<Logger> loggerProvider = once(new BuildVariantProvider(module, this::buildInfo));
    /** The block list's preferences: the version of the list its cached filter was built for. */
    public final Provider<SharedPreferences> filterStorageProvider = once(new ApplicationStorageProvider(applicationProvider));
    public final Provider<DownloadStore> filterPreferencesProvider = once(new DownloadStoreProvider(filterStorageProvider));
    /** The HTTP client of downloads (the hosts list), built on the first subscription. */
    public final Provider<Single<OkHttpClient>> httpClientProvider = once(this::httpClient);
    public final Provider<EventHandler> eventHandlerProvider = once(EventHandler::new);
    /**
     * HandlerProvider is asked again on every get.
     */
    public final Provider<AppHandler> appHandlerProvider = each(new HandlerProvider(applicationProvider, eventHandlerProvider));
    public final Provider<PredicateService> predicateServiceProvider = each(new PredicateServiceFactory(
            this::settings, httpClientProvider, SettingsStore::new, applicationProvider, eventHandlerProvider));
    /** The block list the web client asks for each request: made (and starts loading) with the first. */
    public final Provider<StringFilter> blockListProvider = once(this::blockList);
    /**
     * The host allow-list. The SQL of its database is hidden, so its table cannot be made: its first
     * use fails on the database thread. Nothing in the browser starts it.
     */
    public final Provider<AllowList> allowListProvider = once(() -> new HostAllowList(
            new CacheDatabase(app()), databaseScheduler, loggerProvider.get()));
    /** The hosts' remembered SSL decisions: DeeplinkResolverFactory's DeepLinkRouter, one for the app. */
    public final UrlRouter deepLinkRouter = (UrlRouter) DeeplinkResolverFactory.InstanceHolder.INSTANCE.get();

    public AppComponentImpl(Application application) {
        this.application = application;
        // The settings live in the private "settings" preferences file; they are made here because
        // appSettingsProvider only returns this object.
        this.userPreferences = new AppSettings(
                application.getSharedPreferences("settings", Context.MODE_PRIVATE));
        this.appSettingsProvider = () -> userPreferences;
        // It is made eagerly, but SQLiteOpenHelper opens no database until the first read or
        // write.
        this.historyRepository = new HistoryRepository(application);
    }

    private Application app() {
        return application;
    }

    private AppSettings settings() {
        return appSettingsProvider.get();
    }

    private BuildInfo buildInfo() {
        // The installed app's debuggable flag chooses the build type at run time.
        boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return new BuildInfo(debuggable ? BuildType.DEBUG : BuildType.RELEASE);
    }

    /** Responses are cached in the app's cache; one up to a day past its expiry may be served. */
    private Single<OkHttpClient> httpClient() {
        // fromCallable defers building the client until a subscription, and cache() gives every
        // later subscriber that same client, sharing one 5 × 1024 × 1024 = 5,242,880 byte disk
        // cache under cache/http. The interceptor asks cacheControlProvider, an each-provider,
        // once for every request.
        return Single.fromCallable(() -> new OkHttpClient.Builder()
                .cache(new okhttp3.Cache(new File(application.getCacheDir(), "http"), 5L * 1024 * 1024))
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .cacheControl(cacheControlProvider.get()).build()))
                .build()).cache();
    }

    /** The block list the settings ask for: none when blocking is off, else from the chosen list. */
    private StringFilter blockList() {
        // This is read only when the block list is first made; once keeps the result, so a later
        // change to this setting or to the hosts source does not alter a filter this component has
        // already made.
        if (!userPreferences.adBlockEnabled()) {
            return new NoOpStringFilter();
        }
        Logger logger = loggerProvider.get();
        // httpClientProvider.get hands over the cached Single, not a client, so no client is built
        // until the source subscribes to it.
        DataSource source = ItemFilterManager.source(userPreferences.hostsSource(), application,
                userPreferences, httpClientProvider.get(), logger);
        // Passing null as the allow-list means matches skips that check.
        return new ItemFilterManager(logger, new FileCache<>(application, new StringHasher()),
                filterPreferencesProvider.get(), new HostDatabase(application), diskScheduler, source, null);
    }

    /** A provider that makes its object on the first get and hands out that one after. */
    @SuppressWarnings("unchecked")
    private static <T> Provider<T> once(Provider<?> maker) {
        return new Provider<T>() {
            private T made;

            @Override
            public synchronized T get() {
                // made is both the result and the flag, so a maker that returns null is asked
                // again on the next get; synchronized ensures that concurrent first gets build
                // only one object.
                if (made == null) {
                    made = (T) maker.get();
                }
                return made;
            }
        };
    }

    /** A provider under the type it gives; a new object on each get. */
    @SuppressWarnings("unchecked")
    private static <T> Provider<T> each(Provider<?> maker) {
        // It only casts the maker's result and keeps nothing.
        return () -> (T) maker.get();
    }
}
