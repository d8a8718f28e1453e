/*
 * Builds the app's object graph by hand in the shape Dagger Hilt expects: one application-wide
 * component, plus service, activity-retained, activity, view model and fragment components made
 * through small builders. Each application-wide binding is a SwitchingProvider with a numeric id.
 * Its get() runs the when branch for that id, and that branch pulls its own inputs from sibling
 * provider fields, so the ids form a dependency graph: 27 reads 28 and 3, 3 reads 4 and 6, and
 * both 4 and 28 read 5. Most fields wrap their provider in DoubleCheck, so the object is built
 * once on the first get(). A few fields use SingleCheck or no wrapper, and the provideX methods
 * build a fresh object on every call. Child components keep a reference to this root and read its
 * provider fields, so singletons such as PlaybackMonitor, the two caches and the Retrofit
 * instances are shared by every service, activity, fragment and view model.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.adplayer.AdRequestBuilder
import app.database.DatabaseModule
import app.device.DeviceModule
import app.diagnostics.NetworkMonitor
import app.diagnostics.PlaybackMonitor
import app.diagnostics.SessionTimeTracker
import app.hardware.HardwareManager
import app.home.HomeFragment
import app.network.NetworkModule
import app.player.PlayerModule
import app.providers.DispatcherFactory
import app.providers.JsonSettingsAction
import app.providers.LoggingInterceptorFactory
import app.providers.MediaFileApiClientFactory
import app.providers.ApplicationScopeExceptionHandler
import app.settings.DeviceInfoFragment
import app.settings.NetworkFragment
import app.splash.SplashFragment
import coil.disk.DiskCache
import coil.imageLoader
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.common.collect.ImmutableMap
import com.telbevik.atmlauncher.ATMLauncherApplication
import com.telbevik.atmlauncher.MainViewModel
import com.telbevik.atmlauncher.data.api.APIDataSource
import com.telbevik.atmlauncher.data.api.clients.AdsAPIClient
import com.telbevik.atmlauncher.data.api.clients.AnalyticsAPIClient
import com.telbevik.atmlauncher.data.api.clients.AtmosphereAPIClient
import com.telbevik.atmlauncher.data.api.clients.MediaFileAPIClient
import com.telbevik.atmlauncher.data.api.interceptors.ATMAdsAuthorizationInterceptor
import com.telbevik.atmlauncher.data.api.interceptors.ATMAuthorizationInterceptor
import com.telbevik.atmlauncher.data.api.interceptors.AnalyticsAuthorizationInterceptor
import com.telbevik.atmlauncher.data.api.interceptors.MACAddressInterceptor
import com.telbevik.atmlauncher.data.api.retrofit.NetworkResponseAdapterFactory
import com.telbevik.atmlauncher.data.auth.AtmosphereDeviceAuthUseCase
import com.telbevik.atmlauncher.data.auth.AuthUseCase
import com.telbevik.atmlauncher.data.auth.NonAtmosphereAuthUseCase
import com.telbevik.atmlauncher.data.db.AnalyticSenderWorker
import com.telbevik.atmlauncher.data.db.AnalyticSenderWorker_AssistedFactory
import com.telbevik.atmlauncher.data.db.AnalyticsCollector
import com.telbevik.atmlauncher.data.db.AnalyticsDao
import com.telbevik.atmlauncher.data.db.ChannelDao
import com.telbevik.atmlauncher.data.db.ChannelPersistenceUseCase
import com.telbevik.atmlauncher.data.db.ChannelsAPIWorker
import com.telbevik.atmlauncher.data.db.ChannelsAPIWorker_AssistedFactory
import com.telbevik.atmlauncher.data.db.ConfigAPIWorker
import com.telbevik.atmlauncher.data.db.ConfigAPIWorker_AssistedFactory
import com.telbevik.atmlauncher.data.db.KeyValueStore
import com.telbevik.atmlauncher.data.db.LauncherDatabase
import com.telbevik.atmlauncher.data.db.LocalDataSource
import com.telbevik.atmlauncher.data.db.MediaCacheInfoDao
import com.telbevik.atmlauncher.data.db.VenueDao
import com.telbevik.atmlauncher.data.download.ATMDownloadManager
import com.telbevik.atmlauncher.data.download.AdsDownloadManager
import com.telbevik.atmlauncher.data.model.Channel
import com.telbevik.atmlauncher.data.model.EnvironmentManager
import com.telbevik.atmlauncher.data.repository.HoursOperationUseCase
import com.telbevik.atmlauncher.data.repository.IAnalyticsRepository
import com.telbevik.atmlauncher.data.repository.impl.AdsRepository
import com.telbevik.atmlauncher.data.repository.impl.AnalyticsRepository
import com.telbevik.atmlauncher.data.repository.impl.AnalyticsRequestBuilder
import com.telbevik.atmlauncher.data.repository.impl.ChannelRepository
import com.telbevik.atmlauncher.data.repository.impl.DownloadRepository
import com.telbevik.atmlauncher.data.repository.impl.StorageRepository
import com.telbevik.atmlauncher.ui.HomeViewModel
import com.telbevik.atmlauncher.ui.MainActivity
import com.telbevik.atmlauncher.ui.debug.DownloadsDebugViewModel
import com.telbevik.atmlauncher.ui.player.ATMDownloadService
import com.telbevik.atmlauncher.ui.player.AdPlayerActivity
import com.telbevik.atmlauncher.ui.player.AdPlayerViewModel
import com.telbevik.atmlauncher.ui.player.AdPreloadWorker
import com.telbevik.atmlauncher.ui.player.PlayerActivity
import com.telbevik.atmlauncher.ui.player.PlayerViewModel
import com.telbevik.atmlauncher.ui.settings.DebugViewModel
import com.telbevik.atmlauncher.ui.settings.SettingsViewModel
import com.telbevik.atmlauncher.ui.splash.SplashViewModel
import com.telbevik.atmlauncher.ui.tabs.TabViewModel
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.builders.ActivityComponentBuilder as HiltActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder as HiltActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder as HiltFragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder as HiltServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder as HiltViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory as AppContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.SingleCheck
import app.main.MainState
import java.io.File
import java.util.concurrent.Executors
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import tv.atmosphere.atmospheretv.R

/**
 * The constructor only creates provider objects, and nothing is built until some get() runs. A
 * SwitchingProvider reads sibling fields of component when it runs, so get() on any field must
 * wait until the constructor has assigned every field.
 */
class AppComponentImpl(
  val networkModule: NetworkModule,
  val applicationContextModule: ApplicationContextModule,
  val databaseModule: DatabaseModule,
  val deviceModule: DeviceModule,
  val playerModule: PlayerModule,
) : AppComponent() {

  val self = this

  /**
   * One CoroutineScope for the whole process (id 1). AdPreloadWorker, AnalyticsCollector,
   * AnalyticsRepository, SessionTimeTracker, and the ATMDownloadManager and DownloadRepository
   * built for PlayerViewModel all receive this same scope, so cancelling it would stop work in all
   * of them.
   */
  var applicationScopeProvider: Provider<CoroutineScope> = DoubleCheck.provider(SwitchingProvider(this, 1))

  /**
   * Shared by both SimpleCache instances (ids 4 and 28) and by the DownloadManager (id 33), so
   * their index data lives in one StandaloneDatabaseProvider database.
   */
  var databaseProviderRef: Provider<DatabaseProvider> = DoubleCheck.provider(SwitchingProvider(this, 5))

  /**
   * Kept under DoubleCheck because ExoPlayer's SimpleCache allows only one instance per cache
   * folder at a time, and a second SimpleCache over playbackStore would fail. The
   * AdsDownloadManager built for PlayerViewModel receives this same instance.
   */
  var playbackCacheProvider: Provider<Cache> = DoubleCheck.provider(SwitchingProvider(this, 4))

  /**
   * A single DefaultHttpDataSource.Factory used in three places: the upstream of id 3, the
   * DownloadManager of id 33, and PlayerActivity.
   */
  var httpDataSourceFactoryProvider: Provider<HttpDataSource.Factory> =
      DoubleCheck.provider(SwitchingProvider(this, 6))

  /**
   * The playback read/write chain: it checks cache 4 first and goes to the network on a miss. Id
   * 27 wraps this whole factory as its upstream.
   */
  var cachedFactoryProvider: Provider<CacheDataSource.Factory> =
      DoubleCheck.provider(SwitchingProvider(this, 3))

  /**
   * A single CacheDataSource, built once from id 3. Every AdPreloadWorker created through id 0
   * receives this same instance.
   */
  var cacheDataSourceProvider: Provider<CacheDataSource> =
      DoubleCheck.provider(SwitchingProvider(this, 2))

  /**
   * SingleCheck memoizes without a lock, so two threads racing on the first get() may each build a
   * factory. These factory objects hold nothing but component, so whichever one is kept serves the
   * same way. The same holds for the other three worker factories.
   */
  var adPreloadWorkerFactoryProvider: Provider<WorkerAssistedFactory<ListenableWorker>> =
      SingleCheck.provider(SwitchingProvider(this, 0))

  /**
   * Read by the three OkHttp clients (9, 17, 31), the three Retrofit builders (8, 16, 30),
   * DebugViewModel and SettingsViewModel. Each Retrofit reads selectedEnvironment once, when it is
   * first built, so a later environment change leaves the cached Retrofit instances on the base
   * URL they started with.
   */
  var environmentManagerProvider: Provider<EnvironmentManager> =
      DoubleCheck.provider(SwitchingProvider(this, 10))

  /**
   * The analytics OkHttp client (id 9). Only the analytics Retrofit (id 8) reads it.
   */
  var analyticsOkHttpClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(SwitchingProvider(this, 9))

  /**
   * One Json instance, shared by the converters of the three Retrofit instances.
   */
  var jsonProvider: Provider<Json> = DoubleCheck.provider(SwitchingProvider(this, 11))

  var analyticsRetrofitProvider: Provider<Retrofit> = DoubleCheck.provider(SwitchingProvider(this, 8))

  /**
   * The Room database. The four DAO providers (ids 12, 15, 22 and 23) all call into this one
   * instance, so every DAO works on the same file.
   */
  var databaseProvider: Provider<LauncherDatabase> = DoubleCheck.provider(SwitchingProvider(this, 13))

  var analyticsDaoProvider: Provider<AnalyticsDao> = DoubleCheck.provider(SwitchingProvider(this, 12))

  /**
   * Registered in injectApplication under the AnalyticSenderWorker class-name key.
   */
  var analyticSenderWorkerFactory: Provider<AnalyticSenderWorker_AssistedFactory> =
      SingleCheck.provider(SwitchingProvider<AnalyticSenderWorker_AssistedFactory>(this, 7))

  var channelDaoProvider: Provider<ChannelDao> = DoubleCheck.provider(SwitchingProvider(this, 15))

  /**
   * The API OkHttp client (id 17), read only by the API Retrofit (id 16), which
   * provideApiDataSource uses for every APIDataSource.
   */
  var apiOkHttpClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(SwitchingProvider(this, 17))

  var apiRetrofitProvider: Provider<Retrofit> = DoubleCheck.provider(SwitchingProvider(this, 16))

  var channelsApiWorkerFactory: Provider<ChannelsAPIWorker_AssistedFactory> =
      SingleCheck.provider(SwitchingProvider<ChannelsAPIWorker_AssistedFactory>(this, 14))

  /**
   * WorkManager is looked up once and reused by both auth use cases (ids 19 and 21),
   * AnalyticsCollector (24) and AdsRepository (29).
   */
  var workManagerProvider: Provider<WorkManager> = DoubleCheck.provider(SwitchingProvider(this, 20))

  /**
   * Not wrapped in DoubleCheck, so each get() builds a new use case. provideAuthUseCase picks
   * either this provider or id 21.
   */
  var nonAtmosphereAuthUseCaseProvider: SwitchingProvider<NonAtmosphereAuthUseCase> =
      SwitchingProvider(this, 19)

  var mediaCacheDaoProvider: Provider<MediaCacheInfoDao> = DoubleCheck.provider(SwitchingProvider(this, 22))

  var venueDaoProvider: Provider<VenueDao> = DoubleCheck.provider(SwitchingProvider(this, 23))

  /**
   * Also unwrapped: each get() builds a new use case with its own APIDataSource, LocalDataSource
   * and KeyValueStore.
   */
  var atmosphereAuthUseCaseProvider: SwitchingProvider<AtmosphereDeviceAuthUseCase> =
      SwitchingProvider(this, 21)

  var configApiWorkerFactory: Provider<ConfigAPIWorker_AssistedFactory> =
      SingleCheck.provider(SwitchingProvider<ConfigAPIWorker_AssistedFactory>(this, 18))

  /**
   * Read in injectApplication, so this collector is built, along with the scope, the database and
   * WorkManager it needs, as soon as the application is injected.
   */
  var analyticsCollectorProvider: Provider<AnalyticsCollector> =
      DoubleCheck.provider(SwitchingProvider(this, 24))

  var hardwareManagerProvider: Provider<HardwareManager> = DoubleCheck.provider(SwitchingProvider(this, 25))

  /**
   * One PlaybackMonitor per process. It is handed to the application, MainActivity,
   * PlayerActivity, AdPlayerActivity, four fragments and MainViewModel.
   */
  var playbackMonitorProvider: Provider<PlaybackMonitor> = DoubleCheck.provider(SwitchingProvider(this, 26))

  /**
   * The download cache lives in a folder separate from the playback cache. The DownloadManager (id
   * 33) writes into it, and id 27 reads from it.
   */
  var downloadCacheProvider: Provider<Cache> = DoubleCheck.provider(SwitchingProvider(this, 28))

  /**
   * Injected only into PlayerActivity and AdPlayerActivity. It reads the download cache first,
   * then falls back to the playback chain of id 3.
   */
  var readOnlyCacheFactoryProvider: Provider<CacheDataSource.Factory> =
      DoubleCheck.provider(SwitchingProvider(this, 27))

  var adsOkHttpClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(SwitchingProvider(this, 31))

  /**
   * The ads Retrofit, whose base URL is selectedEnvironment.adsProxyUrl. Only AdsRepository (id
   * 29) creates a client from it.
   */
  var adsRetrofitProvider: Provider<Retrofit> = DoubleCheck.provider(SwitchingProvider(this, 30))

  /**
   * Shared by AdsRepository (id 29) and six view models: AdPlayer, Debug, Home, Main, Player and
   * Settings.
   */
  var analyticsRepositoryProvider: Provider<AnalyticsRepository> =
      DoubleCheck.provider(SwitchingProvider(this, 32))

  /**
   * A single AdsRepository, read by AdPlayerViewModel and PlayerViewModel.
   */
  var adsRepositoryProvider: Provider<AdsRepository> = DoubleCheck.provider(SwitchingProvider(this, 29))

  /**
   * A single DownloadManager, read by ATMDownloadService, DebugViewModel, DownloadsDebugViewModel
   * and the DownloadRepository built for PlayerViewModel.
   */
  var downloadManagerProvider: Provider<DownloadManager> = DoubleCheck.provider(SwitchingProvider(this, 33))

  /**
   * The built-in offline channel list (id 34). Only DebugViewModel reads it.
   */
  var channelListProvider: Provider<List<Channel>> = DoubleCheck.provider(SwitchingProvider(this, 34))

  var mainStateProvider: Provider<MainState> = DoubleCheck.provider(SwitchingProvider(this, 35))

  var sessionTimeTrackerProvider: Provider<SessionTimeTracker> = DoubleCheck.provider(SwitchingProvider(this, 36))

  companion object {
    // Called from ids 9, 17 and 31. Each call wraps a new KeyValueStore, so each OkHttp client
    // gets its own interceptor instance over the shared Prefs file.
    @JvmStatic
    fun macAddressInterceptor(component: AppComponentImpl): MACAddressInterceptor =
        MACAddressInterceptor(component.provideKeyValueStore())
  }

  /**
   * Fills the application's fields: a worker factory keyed by worker class name, plus three
   * application singletons read once here.
   */
  override fun injectApplication(application: ATMLauncherApplication) {
    // Each local holds a provider, not a factory. HiltWorkerFactory looks up the worker class name
    // in the map and calls get() only when WorkManager asks for a worker of that class.
    val adPreloadFactory = adPreloadWorkerFactoryProvider
    val analyticSenderFactory = analyticSenderWorkerFactory
    val channelsApiFactory = channelsApiWorkerFactory
    val configApiFactory = configApiWorkerFactory
    // Each factory is checked together with its key before it goes into the map: ImmutableMap.of
    // rejects a null key or value. The keys are the workers' fully qualified class names. A moved
    // or renamed worker needs its key changed here.
    val workerFactories = ImmutableMap.of<String, Provider<out WorkerAssistedFactory<out ListenableWorker>>>(
        "com.telbevik.atmlauncher.ui.player.AdPreloadWorker", adPreloadFactory,
        "com.telbevik.atmlauncher.data.db.AnalyticSenderWorker", analyticSenderFactory,
        "com.telbevik.atmlauncher.data.db.ChannelsAPIWorker", channelsApiFactory,
        "com.telbevik.atmlauncher.data.db.ConfigAPIWorker", configApiFactory,
    )
    // Assigned before analyticsCollectorProvider.get() below, which is the first step in this
    // method that reaches WorkManager.getInstance (through id 24 and then id 20).
    application.workerFactory = HiltWorkerFactory(workerFactories)
    // These are read once, at injection time. playbackMonitorProvider is also injected into
    // activities and fragments.
    application.analyticsCollector = analyticsCollectorProvider.get()
    application.hardwareManager = hardwareManagerProvider.get()
    application.monitoring = playbackMonitorProvider.get()
  }

  /**
   * Always returns an empty set, because nothing here adds a flag.
   */
  @Suppress("UNCHECKED_CAST")
  override fun getFlagSet(): Set<Boolean> {
    return emptySet()
  }

  /**
   * Builds a new APIDataSource and a new client proxy on each call. All of them sit on the one API
   * Retrofit (id 16), so they share its OkHttp client, interceptors and base URL.
   */
  fun provideApiDataSource(): APIDataSource {
    val retrofit = apiRetrofitProvider.get()
    val client: AtmosphereAPIClient = retrofit.create(AtmosphereAPIClient::class.java)
    return APIDataSource(client)
  }

  /**
   * Runs the device check on every call and returns a new use case from the unscoped provider 21
   * or 19. ConfigAPIWorker and SplashViewModel therefore each get an instance of their own.
   */
  fun provideAuthUseCase(): AuthUseCase {
    val context = AppContextFactory.provideContext(applicationContextModule)
    return if (DeviceModule.isAtmosphereDevice(context)) {
      atmosphereAuthUseCaseProvider.get()
    } else {
      nonAtmosphereAuthUseCaseProvider.get()
    }
  }

  /**
   * Returns a new KeyValueStore on every call. All of them wrap the same "Prefs" file opened with
   * MODE_PRIVATE, so a value written through one is read back through any other.
   */
  fun provideKeyValueStore(): KeyValueStore {
    val context = AppContextFactory.provideContext(applicationContextModule)
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
    return KeyValueStore(sharedPreferences)
  }

  /**
   * Each call returns a new builder over this root, so every service component reads the same
   * application singletons.
   */
  override fun serviceComponentBuilder(): HiltServiceComponentBuilder = ServiceComponentBuilder(self)

  /**
   * Each call returns a new builder. Every retained component built from it gets its own
   * lifecycle, but all of them share this root's singletons.
   */
  override fun activityRetainedComponentBuilder(): HiltActivityRetainedComponentBuilder =
      ActivityRetainedComponentBuilder(self)

  /**
   * Builds a new use case per call, with a new APIDataSource, a dispatcher from DispatcherFactory
   * and a new KeyValueStore; only the ChannelDao is shared. ChannelsAPIWorker and DebugViewModel
   * are the callers.
   */
  fun provideChannelPersistenceUseCase() = ChannelPersistenceUseCase(
    channelDaoProvider.get(),
    provideApiDataSource(),
    DispatcherFactory.provideDispatcher(),
    provideKeyValueStore(),
  )

  /**
   * Builds a new wrapper per call over the three shared DAOs. Separate LocalDataSource objects
   * therefore still read and write the same tables.
   */
  fun provideLocalDataSource() = LocalDataSource(
    channelDaoProvider.get(),
    mediaCacheDaoProvider.get(),
    venueDaoProvider.get(),
  )

  // Creates the singleton binding selected by switchId.
  class SwitchingProvider<T>(
    val component: AppComponentImpl,
    val switchId: Int,
  ) : Provider<T> {
    // Builds a new object for switchId on each call. Caching comes only from the DoubleCheck or
    // SingleCheck wrapper in the field, not from here. Each branch casts to T unchecked, so a
    // field's declared type must match its id. For example, SwitchingProvider(this, 4) typed as
    // Provider<Cache> works because branch 4 returns a SimpleCache.
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
      // Built on every get(), but only branches 9 and 31 read it.
      val bodyLevel = HttpLoggingInterceptor.Level.BODY
      when (switchId) {
        // The returned factory keeps only component. Each create() call makes a new
        // AdPreloadWorker that receives the shared scope, the shared CacheDataSource (id 2) and a
        // dispatcher from DispatcherFactory.
        0 -> return object : WorkerAssistedFactory<ListenableWorker> {
          override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
            return AdPreloadWorker(
              context,
              parameters,
              component.applicationScopeProvider.get(),
              DispatcherFactory.provideDispatcher(),
              component.cacheDataSourceProvider.get(),
            )
          }
        } as T
        // Because of the SupervisorJob, a failed child coroutine cancels neither its siblings nor
        // the scope. Uncaught exceptions from launch reach the handler instead.
        1 -> {
          val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
          val exceptionHandler = ApplicationScopeExceptionHandler()
          // The scope's context is a SupervisorJob, the dispatcher Dispatchers.Default and a
          // ApplicationScopeExceptionHandler.
          return CoroutineScope(SupervisorJob().plus(defaultDispatcher).plus(exceptionHandler)) as T
        }
        // On first use this pulls ids 3, 4, 5 and 6 in turn, because the factory needs the
        // playback cache and the HTTP factory before it can create the data source.
        2 -> {
          val cachedFactory = component.cachedFactoryProvider.get()
          // The upstream factory may be null. In that case null is passed on. Otherwise a fresh
          // object is created from it for this data source.
          val dataSource: CacheDataSource = cachedFactory.createDataSource()
          return dataSource as T
        }
        // FLAG_IGNORE_CACHE_ON_ERROR makes the data source bypass the cache after a cache error
        // and read from the upstream instead of failing playback.
        3 -> {
          val cache = component.playbackCacheProvider.get()
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val httpDataSourceFactory = component.httpDataSourceFactoryProvider.get()
          val upstreamFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)
          val factory = CacheDataSource.Factory()
          factory.setCache(cache)
          factory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
          // The upstream combines the app context with the shared HTTP factory from id 6.
          factory.setUpstreamDataSourceFactory(upstreamFactory)
          return factory as T
        }
        // The cache sits in filesDir/playbackStore. mkdir creates only that last folder, and
        // filesDir is the app's own directory. The LRU limit is 512L * 1024 * 1024 = 536,870,912
        // bytes, and the Long literal keeps the product from overflowing Int.
        4 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val dbProvider = component.databaseProviderRef.get()
          val file = File(context.filesDir, "playbackStore")
          if (!file.exists()) {
            file.mkdir()
          }
          // Least recently used entries go once the playback cache holds more than 512 MiB.
          return SimpleCache(file, LeastRecentlyUsedCacheEvictor(512L * 1024 * 1024), dbProvider) as T
        }
        // Creates one StandaloneDatabaseProvider over the app context. Ids 4, 28 and 33 all
        // receive it through databaseProviderRef.
        5 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          return StandaloneDatabaseProvider(context) as T
        }
        6 -> {
          // ExoPlayer's OkHttp extension is not served here, so the HTTP data source is ExoPlayer's
          // own. It has no MAC or authorization interceptor, unlike ids 9, 17 and 31.
          // PlayerActivity also receives this factory directly.
          return DefaultHttpDataSource.Factory() as T
        }
        // Each worker gets a new analytics client proxy created from the cached Retrofit (id 8).
        // The DAO (id 12) is shared.
        7 -> return object : AnalyticSenderWorker_AssistedFactory {
          override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
            val retrofit = component.analyticsRetrofitProvider.get()
            val client: AnalyticsAPIClient = retrofit.create(AnalyticsAPIClient::class.java)
            val dao = component.analyticsDaoProvider.get()
            return AnalyticSenderWorker(context, parameters, client, dao)
          }
        } as T
        // The first read here builds id 9, which in turn reads id 10. Ids 10 and 11 are then
        // cached for ids 16 and 30.
        8 -> {
          val okHttpClient = component.analyticsOkHttpClientProvider.get()
          val json = component.jsonProvider.get()
          val environmentManager = component.environmentManagerProvider.get()
          val builder = Retrofit.Builder()
          // client() fails with "client == null" before the builder is touched. Ids 8, 16 and 30
          // build the same way and differ only in client and base URL.
          builder.client(okHttpClient)
          // Retrofit rejects a base URL whose path does not end in "/", so analyticsUrl must end
          // with a slash. The check runs here, when id 8 is first read.
          builder.baseUrl(environmentManager.selectedEnvironment.analyticsUrl)
          // Request and response bodies go through the shared Json instance, with the media type
          // application/json.
          val converterFactory: Converter.Factory = json.asConverterFactory("application/json".toMediaType())
          builder.addConverterFactory(converterFactory)
          builder.addCallAdapterFactory(NetworkResponseAdapterFactory())
          val retrofit: Retrofit = builder.build()
          return retrofit as T
        }
        // Interceptors run in the order they are added: the MAC interceptor (only when the device
        // check is true), then authorization, then logging. The log therefore shows the headers
        // the first two interceptors added.
        9 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val environmentManager = component.environmentManagerProvider.get()
          val authInterceptor = AnalyticsAuthorizationInterceptor(environmentManager)
          val logInterceptor: HttpLoggingInterceptor = LoggingInterceptorFactory.provideLoggingInterceptor(component.networkModule)
          val macInterceptor = macAddressInterceptor(component)
          // Analytics traffic logs at BODY level. Id 17 logs HEADERS.
          logInterceptor.level = bodyLevel
          val builder = OkHttpClient.Builder()
          if (DeviceModule.isAtmosphereDevice(context)) {
            builder.addInterceptor(macInterceptor)
          }
          builder.addInterceptor(authInterceptor)
          builder.addInterceptor(logInterceptor)
          return builder.build() as T
        }
        // EnvironmentManager keeps its own KeyValueStore over the shared Prefs file, so its saved
        // environment choice is visible to every other KeyValueStore.
        10 -> return EnvironmentManager(component.provideKeyValueStore()) as T
        11 -> {
          // Json checks the settings when it is built: an invalid setting never gets into the
          // configuration.
          return Json(Json.Default, JsonSettingsAction) as T
        }
        12 -> {
          val database = component.databaseProvider.get()
          val dao: AnalyticsDao = database.analyticsDao()
          return dao as T
        }
        // With fallbackToDestructiveMigration, Room drops and recreates every table when the
        // stored schema version has no migration path to LauncherDatabase's version. All data in
        // channels_db is lost in that case.
        13 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val builder = Room.databaseBuilder(context, LauncherDatabase::class.java, "channels_db")
          builder.fallbackToDestructiveMigration()
          val database = builder.build()
          return database as T
        }
        // Each ChannelsAPIWorker gets a new KeyValueStore and a new ChannelPersistenceUseCase, and
        // only the DAO is shared.
        14 -> return object : ChannelsAPIWorker_AssistedFactory {
          override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
            return ChannelsAPIWorker(
              context,
              parameters,
              component.provideKeyValueStore(),
              component.provideChannelPersistenceUseCase(),
            )
          }
        } as T
        15 -> {
          val database = component.databaseProvider.get()
          val dao: ChannelDao = database.channelDao()
          return dao as T
        }
        // Built the same way as id 8, but with the API client (id 17) and selectedEnvironment.url
        // as the base URL. The trailing-slash rule applies to that URL too.
        16 -> {
          val okHttpClient = component.apiOkHttpClientProvider.get()
          val json = component.jsonProvider.get()
          val environmentManager = component.environmentManagerProvider.get()
          val builder = Retrofit.Builder()
          builder.client(okHttpClient)
          builder.baseUrl(environmentManager.selectedEnvironment.url)
          val converterFactory: Converter.Factory = json.asConverterFactory("application/json".toMediaType())
          builder.addConverterFactory(converterFactory)
          builder.addCallAdapterFactory(NetworkResponseAdapterFactory())
          val retrofit: Retrofit = builder.build()
          return retrofit as T
        }
        // Same interceptor order as id 9, but the authorization interceptor also receives a
        // KeyValueStore, and logging stops at HEADERS, so API request and response bodies are not
        // logged.
        17 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val environmentManager = component.environmentManagerProvider.get()
          val keyValueStore = component.provideKeyValueStore()
          val authInterceptor = ATMAuthorizationInterceptor(environmentManager, keyValueStore)
          val logInterceptor: HttpLoggingInterceptor = LoggingInterceptorFactory.provideLoggingInterceptor(component.networkModule)
          val macInterceptor = macAddressInterceptor(component)
          logInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
          val builder = OkHttpClient.Builder()
          if (DeviceModule.isAtmosphereDevice(context)) {
            builder.addInterceptor(macInterceptor)
          }
          builder.addInterceptor(authInterceptor)
          builder.addInterceptor(logInterceptor)
          return builder.build() as T
        }
        // Each ConfigAPIWorker gets a new auth use case, chosen by provideAuthUseCase when the
        // worker is created.
        18 -> return object : ConfigAPIWorker_AssistedFactory {
          override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
            return ConfigAPIWorker(context, parameters, component.provideAuthUseCase())
          }
        } as T
        // Built on the API Retrofit through a new APIDataSource, with the shared WorkManager. The
        // field for this id is unwrapped, so every get() lands here.
        19 -> {
          val apiDataSource = component.provideApiDataSource()
          val keyValueStore = component.provideKeyValueStore()
          val workManager = component.workManagerProvider.get()
          return NonAtmosphereAuthUseCase(apiDataSource, keyValueStore, workManager) as T
        }
        // WorkManager.getInstance returns the process-wide instance, so caching it here only saves
        // the lookup.
        20 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val workManager: WorkManager = WorkManager.getInstance(context)
          return workManager as T
        }
        // Like id 19, plus a new LocalDataSource over the shared DAOs.
        21 -> {
          val apiDataSource = component.provideApiDataSource()
          val localDataSource = component.provideLocalDataSource()
          val keyValueStore = component.provideKeyValueStore()
          val workManager = component.workManagerProvider.get()
          return AtmosphereDeviceAuthUseCase(apiDataSource, localDataSource, keyValueStore, workManager) as T
        }
        22 -> {
          val database = component.databaseProvider.get()
          val dao: MediaCacheInfoDao = database.mediaCacheDao()
          return dao as T
        }
        23 -> {
          val database = component.databaseProvider.get()
          val dao: VenueDao = database.venueDao()
          return dao as T
        }
        // The collector shares the process scope (id 1), the analytics DAO (id 12) and WorkManager
        // (id 20).
        24 -> {
          val scope = component.applicationScopeProvider.get()
          val dao = component.analyticsDaoProvider.get()
          val workManager = component.workManagerProvider.get()
          return AnalyticsCollector(scope, dao, workManager) as T
        }
        // HardwareManager gets the app context and its own KeyValueStore. Being a singleton, it is
        // also what AdsRepository, AnalyticsRepository and three view models read.
        25 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val keyValueStore = component.provideKeyValueStore()
          return HardwareManager(context, keyValueStore) as T
        }
        26 -> return PlaybackMonitor() as T
        // Example read: a segment already in videoStore is served from there. On a miss, id 3
        // checks playbackStore, and only then goes to the network through id 6.
        27 -> {
          val cachedFactory = component.cachedFactoryProvider.get()
          // Reads the download cache (id 28), not the playback cache held by the upstream factory.
          val downloadCache = component.downloadCacheProvider.get()
          val factory = CacheDataSource.Factory()
          factory.setCache(downloadCache)
          // The upstream is the whole factory from id 3, the same slot that id 3 fills with its
          // context/HTTP factory. This layers downloadCache over the playback chain.
          factory.setUpstreamDataSourceFactory(cachedFactory)
          // No cache write sink: the download cache is read only here.
          factory.setCacheWriteDataSinkFactory(null)
          factory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
          return factory as T
        }
        // Uses the same StandaloneDatabaseProvider as id 4, and the two caches are kept apart by
        // folder name (videoStore versus playbackStore).
        28 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val dbProvider = component.databaseProviderRef.get()
          val file = File(context.filesDir, "videoStore")
          if (!file.exists()) {
            file.mkdir()
          }
          // Downloads are never evicted by the cache itself.
          return SimpleCache(file, NoOpCacheEvictor(), dbProvider) as T
        }
        // Builds its helpers inline. HoursOperationUseCase and AdRequestBuilder share one
        // LocalDataSource, and AdsRepository gets another over the same DAOs.
        // hardwareManagerProvider is read twice but returns the same singleton. Reading id 32 here
        // means the analytics repository is built before the ads repository.
        29 -> {
          val retrofit = component.adsRetrofitProvider.get()
          val client: AdsAPIClient = retrofit.create(AdsAPIClient::class.java)
          val hardwareManager = component.hardwareManagerProvider.get()
          val keyValueStore = component.provideKeyValueStore()
          val hoursLocalDataSource = component.provideLocalDataSource()
          val hoursOperationUseCase = HoursOperationUseCase(hoursLocalDataSource)
          val requestBuilder = AdRequestBuilder(hardwareManager, keyValueStore, hoursOperationUseCase)
          val localDataSource = component.provideLocalDataSource()
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          // A new DefaultBandwidthMeter over the app context. Because id 29 is cached, there is
          // one meter per process.
          val meterBuilder = DefaultBandwidthMeter.Builder(context)
          val bandwidthMeter = meterBuilder.build()
          val analyticsRepository = component.analyticsRepositoryProvider.get()
          val adsHardwareManager = component.hardwareManagerProvider.get()
          val workManager = component.workManagerProvider.get()
          return AdsRepository(
            client, requestBuilder, localDataSource, bandwidthMeter, analyticsRepository,
            adsHardwareManager, workManager,
          ) as T
        }
        // Built the same way as id 8, with the ads client (id 31) and
        // selectedEnvironment.adsProxyUrl as the base URL.
        30 -> {
          val okHttpClient = component.adsOkHttpClientProvider.get()
          val json = component.jsonProvider.get()
          val environmentManager = component.environmentManagerProvider.get()
          val builder = Retrofit.Builder()
          builder.client(okHttpClient)
          builder.baseUrl(environmentManager.selectedEnvironment.adsProxyUrl)
          val converterFactory: Converter.Factory = json.asConverterFactory("application/json".toMediaType())
          builder.addConverterFactory(converterFactory)
          builder.addCallAdapterFactory(NetworkResponseAdapterFactory())
          val retrofit: Retrofit = builder.build()
          return retrofit as T
        }
        // Like id 9, with its own ads authorization interceptor. Logging is at BODY, so full ad
        // request and response bodies appear in the log.
        31 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val environmentManager = component.environmentManagerProvider.get()
          val authInterceptor = ATMAdsAuthorizationInterceptor(environmentManager)
          val logInterceptor: HttpLoggingInterceptor = LoggingInterceptorFactory.provideLoggingInterceptor(component.networkModule)
          val macInterceptor = macAddressInterceptor(component)
          logInterceptor.level = bodyLevel
          val builder = OkHttpClient.Builder()
          if (DeviceModule.isAtmosphereDevice(context)) {
            builder.addInterceptor(macInterceptor)
          }
          builder.addInterceptor(authInterceptor)
          builder.addInterceptor(logInterceptor)
          return builder.build() as T
        }
        // The MediaFileAPIClient is built from networkModule alone, without access to this
        // component's OkHttp clients or Retrofit instances.
        32 -> {
          val scope = component.applicationScopeProvider.get()
          val hardwareManager = component.hardwareManagerProvider.get()
          val localDataSource = component.provideLocalDataSource()
          val keyValueStore = component.provideKeyValueStore()
          val requestBuilder = AnalyticsRequestBuilder(hardwareManager, localDataSource, keyValueStore)
          val dao = component.analyticsDaoProvider.get()
          val client: MediaFileAPIClient = MediaFileApiClientFactory.provideMediaFileApiClient(component.networkModule)
          return AnalyticsRepository(scope, requestBuilder, dao, client) as T
        }
        // Downloads run on a fixed pool of four threads. They fetch through the plain HTTP factory
        // (id 6), not the cache chain, and write into the download cache (id 28). Because id 33 is
        // under DoubleCheck, the pool is created only once.
        33 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val cache = component.downloadCacheProvider.get()
          val httpDataSourceFactory = component.httpDataSourceFactoryProvider.get()
          val databaseProvider = component.databaseProviderRef.get()
          return DownloadManager(context, databaseProvider, cache, httpDataSourceFactory, Executors.newFixedThreadPool(4)) as T
        }
        34 -> {
          // Built-in channels used while offline. The HLS stream's address is the setting
          // R.string.offline_hls_url.
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val hlsUrl = context.getString(R.string.offline_hls_url)
          val hlsSources = listOf(
            Channel.StreamSource("", hlsUrl),
          )
          // The two channels differ in id, stream sources, icon and the boolean after the date,
          // which is true for HLS and false for MP4. The HLS channel also passes hlsUrl as its
          // last argument, where the MP4 channel passes null.
          val hlsChannel = Channel(
            23623L, "Offline Jam Hls", hlsSources, "Select me, Sam, for HLS", null,
            R.drawable.offline_banner, null, R.drawable.offline_icon_hls, null, R.drawable.offline_background,
            "tv-pg",
            "Loop: 5.0 Hours | Refresh: 1 hr per week | DEMO CHANNEL \u00a9 2022 Example Media Co",
            null, R.drawable.offline_logo, "2022-05-06", true, emptyList(), hlsUrl,
          )
          val mp4Sources = listOf(
            Channel.StreamSource("asset:///videos/big_buck.mp4", "asset:///videos/big_buck.mp4"),
          )
          val mp4Channel = Channel(
            935908L, "Offline Jam Mp4", mp4Sources, "Select me, Sam, for MP4", null,
            R.drawable.offline_banner, null, R.drawable.offline_icon_mp4, null, R.drawable.offline_background,
            "tv-pg",
            "Loop: 5.0 Hours | Refresh: 1 hr per week | DEMO CHANNEL \u00a9 2022 Example Media Co",
            null, R.drawable.offline_logo, "2022-05-06", false, emptyList(), null,
          )
          val channels: List<Channel> = listOf(hlsChannel, mp4Channel)
          return channels as T
        }
        35 -> return MainState() as T
        36 -> {
          val scope = component.applicationScopeProvider.get()
          val keyValueStore = component.provideKeyValueStore()
          return SessionTimeTracker(scope, keyValueStore) as T
        }
        else -> throw AssertionError(switchId)
      }
    }
  }

  /**
   * Its only injection sets the shared DownloadManager on ATMDownloadService, the same object the
   * view models use.
   */
  class ServiceComponentImpl(
    val component: AppComponentImpl,
  ) : ServiceComponent() {
    override fun injectATMDownloadService(service: ATMDownloadService) {
      service.downloadManager = component.downloadManagerProvider.get()
    }
  }

  /**
   * One instance exists per activity-retained scope. Its lifecycle object is created once through
   * DoubleCheck and handed out by getActivityRetainedLifecycle.
   */
  class ActivityRetainedComponentImpl(
    val component: AppComponentImpl,
  ) : ActivityRetainedComponent() {
    val self = this

    var lifecycleProvider: Provider<ActivityRetainedLifecycle> =
        DoubleCheck.provider(SwitchingProvider<ActivityRetainedLifecycle>())

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycleProvider.get()

    /**
     * Passes both the root and this retained component, so activity components can build view
     * model components tied to this retained scope.
     */
    override fun newActivityComponentBuilder(): HiltActivityComponentBuilder = ActivityComponentBuilder(component, self)

    /**
     * Has a single binding and takes no id: each get() asks the Hilt factory for a new
     * ActivityRetainedLifecycle.
     */
    class SwitchingProvider<T> : Provider<T> {
      @Suppress("UNCHECKED_CAST")
      override fun get(): T {
        return ActivityRetainedComponentManager_Lifecycle_Factory.newInstance() as T
      }
    }
  }

  /**
   * ViewModelComponentBuilder builds one of these per view model creation, with that view model's
   * SavedStateHandle. The providers below are unscoped, so each get() builds a new view model.
   */
  class ViewModelComponentImpl(
    val component: AppComponentImpl,
    @Suppress("UNUSED_PARAMETER") retainedComponent: ActivityRetainedComponentImpl,
    val savedStateHandle: SavedStateHandle,
  ) : ViewModelComponent() {

    var adPlayerViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(component, this, 0)

    var debugViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(component, this, 1)

    var downloadsDebugViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(component, this, 2)

    var homeViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(component, this, 3)

    var mainViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(component, this, 4)

    var playerViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(component, this, 5)

    var settingsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(component, this, 6)

    var splashViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(component, this, 7)

    var tabViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(component, this, 8)

    companion object {
      // Builds a new ChannelRepository per call over a new LocalDataSource and APIDataSource.
      // DebugViewModel, HomeViewModel and PlayerViewModel each get their own.
      @JvmStatic
      fun createChannelRepository(viewModelComponent: ViewModelComponentImpl) = ChannelRepository(
        viewModelComponent.component.provideLocalDataSource(),
        viewModelComponent.component.provideApiDataSource(),
      )
    }

    /**
     * The keys are fully qualified class names and must match the key set built in
     * ActivityComponentImpl.getHiltViewModelFactory. The expected size of 9 matches the nine puts,
     * and build() throws if a key is put twice.
     */
    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
      val builder = ImmutableMap.builderWithExpectedSize<String, Provider<ViewModel>>(9)
      builder.put("com.telbevik.atmlauncher.ui.player.AdPlayerViewModel", adPlayerViewModelProvider)
      builder.put("com.telbevik.atmlauncher.ui.settings.DebugViewModel", debugViewModelProvider)
      builder.put("com.telbevik.atmlauncher.ui.debug.DownloadsDebugViewModel", downloadsDebugViewModelProvider)
      builder.put("com.telbevik.atmlauncher.ui.HomeViewModel", homeViewModelProvider)
      builder.put("com.telbevik.atmlauncher.MainViewModel", mainViewModelProvider)
      builder.put("com.telbevik.atmlauncher.ui.player.PlayerViewModel", playerViewModelProvider)
      builder.put("com.telbevik.atmlauncher.ui.settings.SettingsViewModel", settingsViewModelProvider)
      builder.put("com.telbevik.atmlauncher.ui.splash.SplashViewModel", splashViewModelProvider)
      builder.put("com.telbevik.atmlauncher.ui.tabs.TabViewModel", tabViewModelProvider)
      return builder.build()
    }

    class SwitchingProvider<T>(
      val component: AppComponentImpl,
      val viewModelComponent: ViewModelComponentImpl,
      val switchId: Int,
    ) : Provider<T> {
      /**
       * The only per-view-model input is savedStateHandle, read by branches 0 and 5. Every other
       * input is either a root singleton or a fresh object.
       */
      @Suppress("UNCHECKED_CAST")
      override fun get(): T {
        when (switchId) {
          0 -> {
            val savedStateHandle = viewModelComponent.savedStateHandle
            val adsRepository = component.adsRepositoryProvider.get()
            val analyticsRepository: IAnalyticsRepository = component.analyticsRepositoryProvider.get()
            return AdPlayerViewModel(savedStateHandle, adsRepository, analyticsRepository) as T
          }
          // DebugViewModel reaches the widest set of singletons: environment, DownloadManager,
          // offline channels, hardware and analytics. It also gets fresh persistence and channel
          // objects.
          1 -> {
            val environmentManager = component.environmentManagerProvider.get()
            val persistenceUseCase = component.provideChannelPersistenceUseCase()
            val downloadManager = component.downloadManagerProvider.get()
            val channelRepository = createChannelRepository(viewModelComponent)
            val channels: List<Channel> = component.channelListProvider.get()
            val hardwareManager = component.hardwareManagerProvider.get()
            val analyticsRepository: IAnalyticsRepository = component.analyticsRepositoryProvider.get()
            return DebugViewModel(
              environmentManager, persistenceUseCase, downloadManager, channelRepository, channels,
              hardwareManager, analyticsRepository,
            ) as T
          }
          // A new StorageRepository is built over the app context, and the DownloadManager is the
          // shared one.
          2 -> {
            val downloadManager = component.downloadManagerProvider.get()
            val context = AppContextFactory.provideContext(viewModelComponent.component.applicationContextModule)
            val storageRepository = StorageRepository(context)
            val localDataSource = component.provideLocalDataSource()
            return DownloadsDebugViewModel(downloadManager, storageRepository, localDataSource) as T
          }
          3 -> {
            val channelRepository = createChannelRepository(viewModelComponent)
            val analyticsRepository: IAnalyticsRepository = component.analyticsRepositoryProvider.get()
            return HomeViewModel(channelRepository, analyticsRepository) as T
          }
          // Shares the MainState, SessionTimeTracker and PlaybackMonitor singletons with every
          // other reader of those fields.
          4 -> {
            val localDataSource = component.provideLocalDataSource()
            val mainState = component.mainStateProvider.get()
            val keyValueStore = component.provideKeyValueStore()
            val analyticsRepository: IAnalyticsRepository = component.analyticsRepositoryProvider.get()
            val sessionTimeTracker = component.sessionTimeTrackerProvider.get()
            val playbackMonitor = component.playbackMonitorProvider.get()
            return MainViewModel(
              localDataSource, mainState, keyValueStore, analyticsRepository, sessionTimeTracker, playbackMonitor,
            ) as T
          }
          // Builds the largest per-instance subgraph: each time a new DownloadRepository,
          // ATMDownloadManager, StorageRepository and AdsDownloadManager. Scope, DownloadManager,
          // playback cache and AdsRepository are shared singletons. scope and downloadScope are
          // the same object, and the three dispatchers come from separate DispatcherFactory calls.
          5 -> {
            val channelRepository = createChannelRepository(viewModelComponent)
            val analyticsRepository: IAnalyticsRepository = component.analyticsRepositoryProvider.get()
            val appComponent = viewModelComponent.component
            val scope = appComponent.applicationScopeProvider.get()
            val dispatcher: CoroutineDispatcher = DispatcherFactory.provideDispatcher()
            val downloadContext = AppContextFactory.provideContext(appComponent.applicationContextModule)
            val downloadDispatcher: CoroutineDispatcher = DispatcherFactory.provideDispatcher()
            val downloadScope = appComponent.applicationScopeProvider.get()
            val mediaFileClient: MediaFileAPIClient =
                MediaFileApiClientFactory.provideMediaFileApiClient(appComponent.networkModule)
            val downloadManager = appComponent.downloadManagerProvider.get()
            val downloadLocalDataSource = appComponent.provideLocalDataSource()
            val downloadRepository = DownloadRepository(
              downloadContext, downloadDispatcher, downloadScope, mediaFileClient, downloadManager,
              downloadLocalDataSource,
            )
            val storageContext = AppContextFactory.provideContext(appComponent.applicationContextModule)
            val storageRepository = StorageRepository(storageContext)
            val atmDownloadManager = ATMDownloadManager(scope, dispatcher, downloadRepository, storageRepository)
            val localDataSource = component.provideLocalDataSource()
            val adsDispatcher: CoroutineDispatcher = DispatcherFactory.provideDispatcher()
            val playbackCache = viewModelComponent.component.playbackCacheProvider.get()
            val adsLocalDataSource = viewModelComponent.component.provideLocalDataSource()
            val adsContext = AppContextFactory.provideContext(viewModelComponent.component.applicationContextModule)
            // context.imageLoader is Coil's app-wide ImageLoader. If it was set up without a disk
            // cache, creating PlayerViewModel fails with this IllegalStateException.
            val diskCache: DiskCache = adsContext.imageLoader.diskCache
                ?: throw IllegalStateException("Disk cache was not set")
            val adsDownloadManager = AdsDownloadManager(adsDispatcher, playbackCache, adsLocalDataSource, diskCache)
            val adsRepository = component.adsRepositoryProvider.get()
            val keyValueStore = component.provideKeyValueStore()
            val savedStateHandle = viewModelComponent.savedStateHandle
            return PlayerViewModel(
              channelRepository, analyticsRepository, atmDownloadManager, localDataSource,
              adsDownloadManager, adsRepository, keyValueStore, savedStateHandle,
            ) as T
          }
          // Each SettingsViewModel gets a new NetworkMonitor, and everything else comes from the
          // root.
          6 -> {
            val environmentManager = component.environmentManagerProvider.get()
            val hardwareManager = component.hardwareManagerProvider.get()
            val context = AppContextFactory.provideContext(viewModelComponent.component.applicationContextModule)
            val networkMonitor = NetworkMonitor(context)
            val analyticsRepository: IAnalyticsRepository = component.analyticsRepositoryProvider.get()
            val keyValueStore = component.provideKeyValueStore()
            val localDataSource = component.provideLocalDataSource()
            return SettingsViewModel(
              environmentManager, hardwareManager, networkMonitor, analyticsRepository, keyValueStore, localDataSource,
            ) as T
          }
          // Each SplashViewModel gets a new NetworkMonitor and a new auth use case, chosen by the
          // device check.
          7 -> {
            val localDataSource = component.provideLocalDataSource()
            val authUseCase = component.provideAuthUseCase()
            val hardwareManager = component.hardwareManagerProvider.get()
            val context = AppContextFactory.provideContext(viewModelComponent.component.applicationContextModule)
            val networkMonitor = NetworkMonitor(context)
            val keyValueStore = component.provideKeyValueStore()
            return SplashViewModel(localDataSource, authUseCase, hardwareManager, networkMonitor, keyValueStore) as T
          }
          8 -> return TabViewModel() as T
          else -> throw AssertionError(switchId)
        }
      }
    }
  }

  class ActivityComponentImpl(
    val component: AppComponentImpl,
    val retainedComponent: ActivityRetainedComponentImpl,
  ) : ActivityComponent() {
    val self = this

    /**
     * Builds the key set and a new ViewModelComponentBuilder on every call. The factory uses the
     * set to decide which view models it creates through that builder.
     */
    override fun getHiltViewModelFactory(): DefaultViewModelFactories.InternalFactoryFactory {
      val application: Application =
          ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
      val lastKeys = arrayOf(
        "com.telbevik.atmlauncher.ui.settings.SettingsViewModel",
        "com.telbevik.atmlauncher.ui.splash.SplashViewModel",
        "com.telbevik.atmlauncher.ui.tabs.TabViewModel",
      )
      // arrayOfNulls gives nine null slots. requireNoNulls below throws IllegalArgumentException
      // if any slot is left unfilled, for example if the size were raised to 10 without a tenth
      // key.
      val keys = arrayOfNulls<String>(9)
      keys[0] = "com.telbevik.atmlauncher.ui.player.AdPlayerViewModel"
      keys[1] = "com.telbevik.atmlauncher.ui.settings.DebugViewModel"
      keys[2] = "com.telbevik.atmlauncher.ui.debug.DownloadsDebugViewModel"
      keys[3] = "com.telbevik.atmlauncher.ui.HomeViewModel"
      keys[4] = "com.telbevik.atmlauncher.MainViewModel"
      keys[5] = "com.telbevik.atmlauncher.ui.player.PlayerViewModel"
      // Copies the three lastKeys into slots 6 to 8, filling the nine-slot array. Adding a key
      // means raising the array size and this copy together.
      System.arraycopy(lastKeys, 0, keys, 6, 3)
      // setOf keeps insertion order, so the set lists the names in the same order as
      // getHiltViewModelMap.
      val keySet: Set<String> = setOf(*keys.requireNoNulls())
      val viewModelComponentBuilder = ViewModelComponentBuilder(component, retainedComponent)
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keySet, viewModelComponentBuilder)
    }

    /**
     * Activities get the read-only chain (id 27), so playback checks the download cache before the
     * playback cache.
     */
    override fun injectAdPlayerActivity(adPlayerActivity: AdPlayerActivity) {
      adPlayerActivity.cacheDataSourceFactory = component.readOnlyCacheFactoryProvider.get()
      adPlayerActivity.monitoring = component.playbackMonitorProvider.get()
    }

    /**
     * PlayerActivity also receives the raw HTTP factory (id 6) and a new NetworkMonitor per
     * injection.
     */
    override fun injectPlayerActivity(playerActivity: PlayerActivity) {
      playerActivity.cacheDataSourceFactory = component.readOnlyCacheFactoryProvider.get()
      playerActivity.httpDataSourceFactory = component.httpDataSourceFactoryProvider.get()
      playerActivity.networkUtil =
          NetworkMonitor(AppContextFactory.provideContext(component.applicationContextModule))
      playerActivity.monitoring = component.playbackMonitorProvider.get()
    }

    override fun injectMainActivity(mainActivity: MainActivity) {
      mainActivity.monitoring = component.playbackMonitorProvider.get()
    }

    override fun injectNothing() {
    }

    /**
     * Each call returns a new builder tied to this activity component and its retained component.
     */
    override fun newFragmentComponentBuilder(): HiltFragmentComponentBuilder =
        FragmentComponentBuilder(component, retainedComponent, self)
  }

  /**
   * Every fragment injection sets the shared PlaybackMonitor, and the fragment lifecycle callbacks
   * below do nothing.
   */
  class FragmentComponentImpl(
    val component: AppComponentImpl,
    val activityComponent: ActivityComponentImpl,
  ) : FragmentComponent() {

    override fun injectHomeFragment(homeFragment: HomeFragment) {
      homeFragment.monitoring = component.playbackMonitorProvider.get()
    }

    override fun injectNetworkFragment(networkFragment: NetworkFragment) {
      networkFragment.monitoring = component.playbackMonitorProvider.get()
    }

    override fun injectDeviceInfoFragment(deviceInfoFragment: DeviceInfoFragment) {
      deviceInfoFragment.monitoring = component.playbackMonitorProvider.get()
    }

    /**
     * SplashFragment gets a new NetworkMonitor per injection, built over the same app context the
     * root uses.
     */
    override fun injectSplashFragment(splashFragment: SplashFragment) {
      val activityComponent = this.activityComponent
      splashFragment.networkUtil =
          NetworkMonitor(AppContextFactory.provideContext(activityComponent.component.applicationContextModule))
      splashFragment.monitoring = component.playbackMonitorProvider.get()
    }

    /**
     * Fragments use their activity's factory, so a fragment's view models come from the same key
     * set and retained component as the activity's.
     */
    override fun getHiltViewModelFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityComponent.getHiltViewModelFactory()

    override fun onFragmentCreated() {
    }

    override fun onFragmentStarted() {
    }

    override fun onFragmentStopped() {
    }

    override fun onFragmentPaused() {
    }

    override fun onFragmentResumed() {
    }

    override fun onFragmentDestroyed() {
    }
  }

  /**
   * service() returns this without reading its argument, and build() makes a new
   * ServiceComponentImpl on each call.
   */
  class ServiceComponentBuilder(
    val component: AppComponentImpl,
  ) : HiltServiceComponentBuilder {
    override fun service(service: Service): HiltServiceComponentBuilder = this

    override fun build(): dagger.hilt.android.components.ServiceComponent = ServiceComponentImpl(component)
  }

  /**
   * savedStateHandle() must be called before build(), because build() passes the handle through
   * checkNotNull, which throws IllegalStateException while it is still null. The field keeps the
   * last handle, so a reused builder builds with the most recent one.
   */
  class ViewModelComponentBuilder(
    val component: AppComponentImpl,
    val retainedComponent: ActivityRetainedComponentImpl,
  ) : HiltViewModelComponentBuilder {
    var savedStateHandle: SavedStateHandle? = null

    override fun savedStateHandle(handle: SavedStateHandle): HiltViewModelComponentBuilder {
      savedStateHandle = handle
      return this
    }

    override fun build(): dagger.hilt.android.components.ViewModelComponent =
        ViewModelComponentImpl(component, retainedComponent, checkNotNull(savedStateHandle))
  }

  class FragmentComponentBuilder(
    val component: AppComponentImpl,
    val retainedComponent: ActivityRetainedComponentImpl,
    val activityComponent: ActivityComponentImpl,
  ) : HiltFragmentComponentBuilder {
    var fragment: Fragment? = null

    override fun fragment(fragment: Fragment): HiltFragmentComponentBuilder {
      this.fragment = fragment
      return this
    }

    /**
     * The new fragment component is tied to the root and activity component given when the builder
     * was made.
     */
    override fun build(): dagger.hilt.android.components.FragmentComponent =
        FragmentComponentImpl(component, activityComponent)
  }

  class ActivityComponentBuilder(
    val component: AppComponentImpl,
    val retainedComponent: ActivityRetainedComponentImpl,
  ) : HiltActivityComponentBuilder {
    var activity: Activity? = null

    override fun activity(activity: Activity): HiltActivityComponentBuilder {
      this.activity = activity
      return this
    }

    /**
     * Each build() creates a new ActivityComponentImpl over the same root and retained component.
     */
    override fun build(): dagger.hilt.android.components.ActivityComponent =
        ActivityComponentImpl(component, retainedComponent)
  }

  /**
   * Each build() creates a new retained component with its own lifecycle provider, over the shared
   * root.
   */
  class ActivityRetainedComponentBuilder(
    val component: AppComponentImpl,
  ) : HiltActivityRetainedComponentBuilder {
    override fun build(): dagger.hilt.android.components.ActivityRetainedComponent =
        ActivityRetainedComponentImpl(component)
  }
}
