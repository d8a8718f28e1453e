package app.di

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.leanback.widget.a0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.s0_2
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.ads.AdsRequestBuilder
import app.common.AppStateHolder
import app.common.ContextHelper
import app.common.StoreObserver
import app.database.DatabaseModule
import app.device.DeviceModule
import app.deviceinfo.DeviceManager
import app.home.HomeFragment
import app.main.MainState
import app.network.NetworkModule
import app.player.PlayerModule
import app.providers.AppContextFactory
import app.providers.DispatcherFactory
import app.providers.JsonSettingsAction
import app.providers.LoggingInterceptorFactory
import app.providers.MediaFileApiClientFactory
import app.providers.ScopeContextElement
import app.settings.DeviceInfoFragment
import app.settings.NetworkFragment
import app.splash.SplashFragment
import filepath.m0_2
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
import ea.y_2
import app.tasks.g0
import java.io.File
import java.util.Objects
import java.util.concurrent.Executors
import javax.inject.Provider
import o7.n0_2
import o7.o0_2
import o7.x
import app.http.body.u_2
import app.http.body.w_2
import tv.atmosphere.atmospheretv.R
import z8.b0_2
import z8.i1

/**
 * Application-level component. Every provider field is paired with a numbered case in
 * SwitchingProvider, and the number passed at the field is the case that builds that field's
 * value.
 */
class AppComponentImpl(
  val networkModule: NetworkModule,
  val applicationContextModule: j8.a_2,
  val databaseModule: DatabaseModule,
  val deviceModule: DeviceModule,
  val playerModule: PlayerModule,
) : AppComponent() {

  val self = this

  var applicationScopeProvider: Provider<b0_2> = kotlin.collections.unsigned.c_2.b(this, 1)

  var databaseProviderRef: Provider<c4.a_2> = kotlin.collections.unsigned.c_2.b(this, 5)

  var playbackCacheProvider: Provider<Cache> = kotlin.collections.unsigned.c_2.b(this, 4)

  var httpDataSourceFactoryProvider: Provider<HttpDataSource.a_2> =
      kotlin.collections.unsigned.c_2.b(this, 6)

  var cachedFactoryProvider: Provider<com.google.android.exoplayer2.upstream.cache.a_2.b_2> =
      kotlin.collections.unsigned.c_2.b(this, 3)

  var cacheDataSourceProvider: Provider<com.google.android.exoplayer2.upstream.cache.a_2> =
      kotlin.collections.unsigned.c_2.b(this, 2)

  /**
   * Ids 0, 7, 14 and 18 return factory objects. Each call to their create builds a new worker with
   * dependencies resolved at that moment.
   */
  var adPreloadWorkerFactoryProvider: Provider<Any> = l8.d_2.a(SwitchingProvider<Any>(this, 0))

  var environmentManagerProvider: Provider<EnvironmentManager> =
      kotlin.collections.unsigned.c_2.b(this, 10)

  var analyticsOkHttpClientProvider: Provider<w_2> = kotlin.collections.unsigned.c_2.b(this, 9)

  var jsonProvider: Provider<m9.a_2> = kotlin.collections.unsigned.c_2.b(this, 11)

  var analyticsRetrofitProvider: Provider<y_2> = kotlin.collections.unsigned.c_2.b(this, 8)

  var databaseProvider: Provider<LauncherDatabase> = kotlin.collections.unsigned.c_2.b(this, 13)

  var analyticsDaoProvider: Provider<AnalyticsDao> = kotlin.collections.unsigned.c_2.b(this, 12)

  var analyticSenderWorkerFactory: Provider<AnalyticSenderWorker_AssistedFactory> =
      l8.d_2.a(SwitchingProvider<AnalyticSenderWorker_AssistedFactory>(this, 7))

  var channelDaoProvider: Provider<ChannelDao> = kotlin.collections.unsigned.c_2.b(this, 15)

  var apiOkHttpClientProvider: Provider<w_2> = kotlin.collections.unsigned.c_2.b(this, 17)

  var apiRetrofitProvider: Provider<y_2> = kotlin.collections.unsigned.c_2.b(this, 16)

  var channelsApiWorkerFactory: Provider<ChannelsAPIWorker_AssistedFactory> =
      l8.d_2.a(SwitchingProvider<ChannelsAPIWorker_AssistedFactory>(this, 14))

  var workManagerProvider: Provider<WorkManager> = kotlin.collections.unsigned.c_2.b(this, 20)

  /**
   * A bare SwitchingProvider, not wrapped like most fields, so every get() builds a new
   * NonAtmosphereAuthUseCase.
   */
  var nonAtmosphereAuthUseCaseProvider: SwitchingProvider<NonAtmosphereAuthUseCase> =
      SwitchingProvider(this, 19)

  var mediaCacheDaoProvider: Provider<MediaCacheInfoDao> = kotlin.collections.unsigned.c_2.b(this, 22)

  var venueDaoProvider: Provider<VenueDao> = kotlin.collections.unsigned.c_2.b(this, 23)

  /**
   * Also a bare SwitchingProvider: every get() builds a new AtmosphereDeviceAuthUseCase with its
   * own data sources.
   */
  var atmosphereAuthUseCaseProvider: SwitchingProvider<AtmosphereDeviceAuthUseCase> =
      SwitchingProvider(this, 21)

  var configApiWorkerFactory: Provider<ConfigAPIWorker_AssistedFactory> =
      l8.d_2.a(SwitchingProvider<ConfigAPIWorker_AssistedFactory>(this, 18))

  var analyticsCollectorProvider: Provider<AnalyticsCollector> =
      kotlin.collections.unsigned.c_2.b(this, 24)

  var deviceManagerProvider: Provider<DeviceManager> = kotlin.collections.unsigned.c_2.b(this, 25)

  var appStateHolderProvider: Provider<AppStateHolder> = kotlin.collections.unsigned.c_2.b(this, 26)

  var downloadCacheProvider: Provider<Cache> = kotlin.collections.unsigned.c_2.b(this, 28)

  var readOnlyCacheFactoryProvider: Provider<com.google.android.exoplayer2.upstream.a_2.a_3> =
      kotlin.collections.unsigned.c_2.b(this, 27)

  var adsOkHttpClientProvider: Provider<w_2> = kotlin.collections.unsigned.c_2.b(this, 31)

  var adsRetrofitProvider: Provider<y_2> = kotlin.collections.unsigned.c_2.b(this, 30)

  var analyticsRepositoryProvider: Provider<AnalyticsRepository> =
      kotlin.collections.unsigned.c_2.b(this, 32)

  var adsRepositoryProvider: Provider<AdsRepository> = kotlin.collections.unsigned.c_2.b(this, 29)

  var downloadManagerProvider: Provider<c5.f> = kotlin.collections.unsigned.c_2.b(this, 33)

  var channelListProvider: Provider<List<Channel>> = kotlin.collections.unsigned.c_2.b(this, 34)

  var mainStateProvider: Provider<MainState> = kotlin.collections.unsigned.c_2.b(this, 35)

  var storeObserverProvider: Provider<StoreObserver> = kotlin.collections.unsigned.c_2.b(this, 36)

  companion object {
    @JvmStatic
    fun macAddressInterceptor(component: AppComponentImpl): MACAddressInterceptor =
        MACAddressInterceptor(component.provideKeyValueStore())
  }

  override fun injectApplication(application: ATMLauncherApplication) {
    val adPreloadFactory = adPreloadWorkerFactoryProvider
    val analyticSenderFactory = analyticSenderWorkerFactory
    val channelsApiFactory = channelsApiWorkerFactory
    val configApiFactory = configApiWorkerFactory
    // Each factory is checked together with its key before it goes into the map.
    NetworkModule.checkEntryNotNull("com.telbevik.atmlauncher.ui.player.AdPreloadWorker", adPreloadFactory)
    NetworkModule.checkEntryNotNull("com.telbevik.atmlauncher.data.db.AnalyticSenderWorker", analyticSenderFactory)
    NetworkModule.checkEntryNotNull("com.telbevik.atmlauncher.data.db.ChannelsAPIWorker", channelsApiFactory)
    NetworkModule.checkEntryNotNull("com.telbevik.atmlauncher.data.db.ConfigAPIWorker", configApiFactory)
    // The array holds alternating key/value pairs, and 4 matches the number of pairs. The keys are
    // the workers' fully qualified class names. A moved or renamed worker needs its key changed
    // here and in the checks above.
    val workerFactories = n0_2.i(
      4,
      arrayOf<Any?>(
        "com.telbevik.atmlauncher.ui.player.AdPreloadWorker", adPreloadFactory,
        "com.telbevik.atmlauncher.data.db.AnalyticSenderWorker", analyticSenderFactory,
        "com.telbevik.atmlauncher.data.db.ChannelsAPIWorker", channelsApiFactory,
        "com.telbevik.atmlauncher.data.db.ConfigAPIWorker", configApiFactory,
      ),
      null,
    )
    application.workerFactory = a1.a_2(workerFactories)
    // These are read once, at injection time. appStateHolderProvider is also injected into
    // activities and fragments.
    application.analyticsCollector = analyticsCollectorProvider.get()
    application.deviceManager = deviceManagerProvider.get()
    application.appStateHolder = appStateHolderProvider.get()
  }

  @Suppress("UNCHECKED_CAST")
  override fun getFlagSet(): Set<Boolean> {
    x.e
    return o0_2.l as Set<Boolean>
  }

  /**
   * Creates a new AtmosphereAPIClient on every call from the instance in apiRetrofitProvider.
   */
  fun provideApiDataSource(): APIDataSource {
    val retrofit = apiRetrofitProvider.get()
    val client: AtmosphereAPIClient = retrofit.b(AtmosphereAPIClient::class.java)
    return APIDataSource(client)
  }

  /**
   * The use case is chosen on every call from the device type. Atmosphere devices get
   * AtmosphereDeviceAuthUseCase and all others get NonAtmosphereAuthUseCase.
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
   * mode 0 (private), so a value written through one is read back through any other.
   */
  fun provideKeyValueStore(): KeyValueStore {
    val context = AppContextFactory.provideContext(applicationContextModule)
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("Prefs", 0)
    return KeyValueStore(sharedPreferences)
  }

  override fun serviceComponentBuilder(): h8.d_2 = ServiceComponentBuilder(self)

  override fun activityRetainedComponentBuilder(): h8.b_2 = ActivityRetainedComponentBuilder(self)

  /**
   * Builds a new use case on every call, each with a new APIDataSource and KeyValueStore.
   */
  fun provideChannelPersistenceUseCase() = ChannelPersistenceUseCase(
    channelDaoProvider.get(),
    provideApiDataSource(),
    DispatcherFactory.provideDispatcher(),
    provideKeyValueStore(),
  )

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
    // Builds the binding for switchId. Each field must be created with the id of the case that
    // builds its type. The result is cast to T without a check, so a wrong id fails with a
    // ClassCastException where the value is used, not here. An id with no case throws
    // AssertionError.
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
      // Read on every call, but only ids 9 and 31 use it.
      val bodyLevel = ba.a_2.a_3.BODY
      when (switchId) {
        0 -> return object : a1.b_2 {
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
        1 -> {
          val defaultDispatcher: f9.c_2 = z8.n0_2.a
          val contextElement = ScopeContextElement()
          // The cast to i1 throws ClassCastException if m0_2.c() returns anything else. The
          // dispatcher z8.n0_2.a and a ScopeContextElement are added to that context.
          return a0_2.a((m0_2.c() as i1).plus(defaultDispatcher).plus(contextElement)) as T
        }
        2 -> {
          val cachedFactory = component.cachedFactoryProvider.get()
          // f may be null. In that case null is passed on. Otherwise a fresh object is created
          // from f for this data source.
          val upstreamFactory = cachedFactory.f
          val dataSource: com.google.android.exoplayer2.upstream.cache.a_2 =
              cachedFactory.d(upstreamFactory?.a(), cachedFactory.g, 0)
          return dataSource as T
        }
        3 -> {
          val cache = component.playbackCacheProvider.get()
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val httpDataSourceFactory = component.httpDataSourceFactoryProvider.get()
          val upstreamFactory = com.google.android.exoplayer2.upstream.c_2.a_2(context, httpDataSourceFactory)
          val factory = com.google.android.exoplayer2.upstream.cache.a_2.b_2()
          factory.a = cache
          factory.g = 2
          // f combines the app context with the shared HTTP factory from id 6.
          factory.f = upstreamFactory
          return factory as T
        }
        4 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val dbProvider = component.databaseProviderRef.get()
          // The directory is created on first use. Playback and download data (id 28,
          // "videoStore") use separate directories under filesDir, and both pass the object from
          // id 5.
          val file = File(context.filesDir, "playbackStore")
          if (!file.exists()) {
            file.mkdir()
          }
          return com.google.android.exoplayer2.upstream.cache.c_2(file, d6.k_2(), dbProvider) as T
        }
        5 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          return c4.b_2(context) as T
        }
        6 -> {
          val builder = w_2.a_2()
          val logInterceptor = ba.a_2()
          logInterceptor.b = ba.a_2.a_3.BASIC
          builder.a(logInterceptor)
          val client = w_2(builder)
          // This client carries only a BASIC logging interceptor. It has no MAC or authorization
          // interceptor, unlike ids 9, 17 and 31. PlayerActivity also receives the resulting
          // factory directly.
          return f4.b_2.a_2(client) as T
        }
        // The client and DAO are resolved inside create, once per worker, not when the factory is
        // built.
        7 -> return object : AnalyticSenderWorker_AssistedFactory {
          override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
            val retrofit = component.analyticsRetrofitProvider.get()
            val client: AnalyticsAPIClient = retrofit.b(AnalyticsAPIClient::class.java)
            val dao = component.analyticsDaoProvider.get()
            return AnalyticSenderWorker(context, parameters, client, dao)
          }
        } as T
        8 -> {
          val okHttpClient = component.analyticsOkHttpClientProvider.get()
          val json = component.jsonProvider.get()
          val environmentManager = component.environmentManagerProvider.get()
          val builder = y_2.b_2()
          // Fails with "client == null" before the builder is touched. Ids 8, 16 and 30 build the
          // same way and differ only in client and base URL.
          Objects.requireNonNull(okHttpClient, "client == null")
          builder.b = okHttpClient
          // The base URL is read from selectedEnvironment when this binding is built. Analytics
          // uses analyticsUrl, id 16 uses url and id 30 uses adsProxyUrl.
          builder.a(environmentManager.selectedEnvironment.analyticsUrl)
          val converterFactory: ea.f.a_2 = d8.c_2.a(json, u_2.f.a("application/json"))
          builder.d.add(converterFactory)
          builder.e.add(NetworkResponseAdapterFactory())
          val retrofit: y_2 = builder.b()
          return retrofit as T
        }
        9 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val environmentManager = component.environmentManagerProvider.get()
          val authInterceptor = AnalyticsAuthorizationInterceptor(environmentManager)
          val logInterceptor: ba.a_2 = LoggingInterceptorFactory.provideLoggingInterceptor(component.networkModule)
          val macInterceptor = macAddressInterceptor(component)
          // Analytics traffic logs at BODY level. Id 17 logs HEADERS and id 6 logs BASIC.
          logInterceptor.b = bodyLevel
          val builder = w_2.a_2()
          // The MAC interceptor is added only when DeviceModule.isAtmosphereDevice is true. On
          // other devices requests go out without it. The order is always MAC, then authorization,
          // then logging, the same as in ids 17 and 31.
          if (DeviceModule.isAtmosphereDevice(context)) {
            builder.a(macInterceptor)
          }
          builder.a(authInterceptor)
          builder.a(logInterceptor)
          return w_2(builder) as T
        }
        10 -> return EnvironmentManager(component.provideKeyValueStore()) as T
        11 -> {
          val builderAction = JsonSettingsAction.INSTANCE
          val from: m9.a_2 = m9.a_2.b
          val builder = m9.d_2(from.a)
          builderAction.invoke(builder)
          // Rejects a configuration where h is set and i is anything but the literal "type".
          // Setting i to "type" explicitly is still accepted together with h.
          if (builder.h && builder.i != "type") {
            throw IllegalArgumentException(
              "Class discriminator should not be specified when array polymorphism is specified",
            )
          }
          // Unless e is set, f must stay the four-space default. When e is set, a changed f may
          // hold only space, tab, '\r' and '\n'. For example "\t\t" passes, while " x" throws when
          // the loop reaches the 'x'.
          if (!builder.e) {
            if (builder.f != "    ") {
              throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
            }
          } else if (builder.f != "    ") {
            // A custom indent may only contain whitespace characters.
            val indent = builder.f
            var onlyWhitespace = true
            for (ch in indent) {
              if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                onlyWhitespace = false
                break
              }
            }
            if (!onlyWhitespace) {
              throw IllegalArgumentException(
                android.support.v4.media.b_2.d(
                  "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ",
                ).append(builder.f).toString(),
              )
            }
          }
          // Reached only after both checks pass, so an invalid setting never gets into the
          // configuration.
          val configuration = n9.c_2(
            builder.a, builder.b, builder.c, builder.d, builder.e, builder.f,
            builder.g, builder.h, builder.i, builder.j, builder.k,
          )
          return m9.i_2(configuration) as T
        }
        12 -> {
          val database = component.databaseProvider.get()
          val dao: AnalyticsDao = database.analyticsDao()
          return dao as T
        }
        13 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          // One database file serves the analytics, channel, media cache and venue DAOs (ids 12,
          // 15, 22 and 23).
          val builder = g0.a(context, LauncherDatabase::class.java, "channels_db")
          builder.i = false
          builder.j = true
          val database = builder.b()
          return database as T
        }
        // Each worker gets a new KeyValueStore and a new ChannelPersistenceUseCase.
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
        16 -> {
          val okHttpClient = component.apiOkHttpClientProvider.get()
          val json = component.jsonProvider.get()
          val environmentManager = component.environmentManagerProvider.get()
          val builder = y_2.b_2()
          Objects.requireNonNull(okHttpClient, "client == null")
          builder.b = okHttpClient
          builder.a(environmentManager.selectedEnvironment.url)
          val converterFactory: ea.f.a_2 = d8.c_2.a(json, u_2.f.a("application/json"))
          builder.d.add(converterFactory)
          builder.e.add(NetworkResponseAdapterFactory())
          val retrofit: y_2 = builder.b()
          return retrofit as T
        }
        17 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val environmentManager = component.environmentManagerProvider.get()
          val keyValueStore = component.provideKeyValueStore()
          val authInterceptor = ATMAuthorizationInterceptor(environmentManager, keyValueStore)
          val logInterceptor: ba.a_2 = LoggingInterceptorFactory.provideLoggingInterceptor(component.networkModule)
          val macInterceptor = macAddressInterceptor(component)
          // The main API client logs HEADERS, not the BODY level used by the analytics (9) and ads
          // (31) clients.
          logInterceptor.b = ba.a_2.a_3.HEADERS
          val builder = w_2.a_2()
          if (DeviceModule.isAtmosphereDevice(context)) {
            builder.a(macInterceptor)
          }
          builder.a(authInterceptor)
          builder.a(logInterceptor)
          return w_2(builder) as T
        }
        18 -> return object : ConfigAPIWorker_AssistedFactory {
          override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
            // The auth use case is resolved per worker through provideAuthUseCase, so the device
            // type is checked on every run.
            return ConfigAPIWorker(context, parameters, component.provideAuthUseCase())
          }
        } as T
        19 -> {
          val apiDataSource = component.provideApiDataSource()
          val keyValueStore = component.provideKeyValueStore()
          val workManager = component.workManagerProvider.get()
          return NonAtmosphereAuthUseCase(apiDataSource, keyValueStore, workManager) as T
        }
        20 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val workManager: WorkManager = WorkManager.getInstance(context)
          return workManager as T
        }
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
        24 -> {
          val scope = component.applicationScopeProvider.get()
          val dao = component.analyticsDaoProvider.get()
          val workManager = component.workManagerProvider.get()
          return AnalyticsCollector(scope, dao, workManager) as T
        }
        25 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val keyValueStore = component.provideKeyValueStore()
          return DeviceManager(context, keyValueStore) as T
        }
        26 -> return AppStateHolder() as T
        27 -> {
          val cachedFactory = component.cachedFactoryProvider.get()
          // Reads the download cache (id 28), not the playback cache held by the factory in f.
          val downloadCache = component.downloadCacheProvider.get()
          val factory = com.google.android.exoplayer2.upstream.cache.a_2.b_2()
          factory.a = downloadCache
          // f receives the whole factory from id 3, the same slot that id 3 fills with its
          // context/HTTP factory. This layers downloadCache (a) over the playback chain.
          factory.f = cachedFactory
          factory.c = null
          factory.e = true
          factory.g = 2
          return factory as T
        }
        28 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val dbProvider = component.databaseProviderRef.get()
          // Kept apart from "playbackStore" (id 4). Both are created lazily under filesDir.
          val file = File(context.filesDir, "videoStore")
          if (!file.exists()) {
            file.mkdir()
          }
          return com.google.android.exoplayer2.upstream.cache.c_2(file, d6.l_2(), dbProvider) as T
        }
        29 -> {
          val retrofit = component.adsRetrofitProvider.get()
          val client: AdsAPIClient = retrofit.b(AdsAPIClient::class.java)
          val deviceManager = component.deviceManagerProvider.get()
          val keyValueStore = component.provideKeyValueStore()
          // provideLocalDataSource is called twice in this case, so the hours use case and
          // AdsRepository hold separate LocalDataSource instances built from the same DAO
          // providers.
          val hoursLocalDataSource = component.provideLocalDataSource()
          val hoursOperationUseCase = HoursOperationUseCase(hoursLocalDataSource)
          val requestBuilder = AdsRequestBuilder(deviceManager, keyValueStore, hoursOperationUseCase)
          val localDataSource = component.provideLocalDataSource()
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val meterBuilder = c6.l_2.b_2(context)
          val bandwidthMeter = c6.l_2(
            meterBuilder.a, meterBuilder.b, meterBuilder.c, meterBuilder.d_4, meterBuilder.e, null,
          )
          val analyticsRepository = component.analyticsRepositoryProvider.get()
          val adsDeviceManager = component.deviceManagerProvider.get()
          val workManager = component.workManagerProvider.get()
          return AdsRepository(
            client, requestBuilder, localDataSource, bandwidthMeter, analyticsRepository,
            adsDeviceManager, workManager,
          ) as T
        }
        30 -> {
          val okHttpClient = component.adsOkHttpClientProvider.get()
          val json = component.jsonProvider.get()
          val environmentManager = component.environmentManagerProvider.get()
          val builder = y_2.b_2()
          Objects.requireNonNull(okHttpClient, "client == null")
          builder.b = okHttpClient
          builder.a(environmentManager.selectedEnvironment.adsProxyUrl)
          val converterFactory: ea.f.a_2 = d8.c_2.a(json, u_2.f.a("application/json"))
          builder.d.add(converterFactory)
          builder.e.add(NetworkResponseAdapterFactory())
          val retrofit: y_2 = builder.b()
          return retrofit as T
        }
        31 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val environmentManager = component.environmentManagerProvider.get()
          // Same layout as id 9, but with the ads authorization interceptor. It also logs at BODY
          // level.
          val authInterceptor = ATMAdsAuthorizationInterceptor(environmentManager)
          val logInterceptor: ba.a_2 = LoggingInterceptorFactory.provideLoggingInterceptor(component.networkModule)
          val macInterceptor = macAddressInterceptor(component)
          logInterceptor.b = bodyLevel
          val builder = w_2.a_2()
          if (DeviceModule.isAtmosphereDevice(context)) {
            builder.a(macInterceptor)
          }
          builder.a(authInterceptor)
          builder.a(logInterceptor)
          return w_2(builder) as T
        }
        32 -> {
          val scope = component.applicationScopeProvider.get()
          val deviceManager = component.deviceManagerProvider.get()
          val localDataSource = component.provideLocalDataSource()
          val keyValueStore = component.provideKeyValueStore()
          val requestBuilder = AnalyticsRequestBuilder(deviceManager, localDataSource, keyValueStore)
          val dao = component.analyticsDaoProvider.get()
          val client: MediaFileAPIClient = MediaFileApiClientFactory.provideMediaFileApiClient(component.networkModule)
          return AnalyticsRepository(scope, requestBuilder, dao, client) as T
        }
        33 -> {
          val context = AppContextFactory.provideContext(component.applicationContextModule)
          val cache = component.downloadCacheProvider.get()
          val httpDataSourceFactory = component.httpDataSourceFactoryProvider.get()
          val databaseProvider = component.databaseProviderRef.get()
          // A new fixed pool of four threads is created each time this case runs.
          return c5.f(context, databaseProvider, cache, httpDataSourceFactory, Executors.newFixedThreadPool(4)) as T
        }
        34 -> {
          // Built-in channels used while offline.
          val hlsSources = listOf(
            Channel.StreamSource("", "http://203.0.113.26:8000/live/STREAM_KEY/index.m3u8"),
          )
          // Two fixed channels. The MP4 one reads from a bundled asset. The boolean after the date
          // is true for the HLS channel and false for the MP4 one. DebugViewModel receives this
          // list through channelListProvider.
          val hlsChannel = Channel(
            23623L, "Offline Jam Hls", hlsSources, "Select me, Sam, for HLS", null,
            R.drawable.offline_banner, null, R.drawable.offline_icon_hls, null, R.drawable.offline_background,
            "tv-pg",
            "Loop: 5.0 Hours | Refresh: 1 hr per week | DEMO CHANNEL \u00a9 2022 Example Media Co",
            null, R.drawable.offline_logo, "2022-05-06", true, emptyList(), null,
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
          return StoreObserver(scope, keyValueStore) as T
        }
        else -> throw AssertionError(switchId)
      }
    }
  }

  class ServiceComponentImpl(
    val component: AppComponentImpl,
  ) : ServiceComponent() {
    /**
     * The download service gets its manager from the same provider as DebugViewModel and
     * PlayerViewModel.
     */
    override fun injectATMDownloadService(service: ATMDownloadService) {
      service.downloadManager = component.downloadManagerProvider.get()
    }
  }

  class ActivityRetainedComponentImpl(
    val component: AppComponentImpl,
  ) : ActivityRetainedComponent() {
    val self = this

    var lifecycleProvider: Provider<e8.a_2> = l8.a_2.a(SwitchingProvider<e8.a_2>())

    override fun getActivityRetainedLifecycle(): e8.a_2 = lifecycleProvider.get()

    override fun newActivityComponentBuilder(): h8.a_2 = ActivityComponentBuilder(component, self)

    class SwitchingProvider<T> : Provider<T> {
      @Suppress("UNCHECKED_CAST")
      override fun get(): T {
        return dagger.hilt.android.internal.managers.c_2.d_2() as T
      }
    }
  }

  class ViewModelComponentImpl(
    val component: AppComponentImpl,
    @Suppress("UNUSED_PARAMETER") retainedComponent: ActivityRetainedComponentImpl,
    val savedStateHandle: s0_2,
  ) : ViewModelComponent() {

    /**
     * The view model providers are bare SwitchingProviders, so each get() constructs a new view
     * model.
     */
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
      @JvmStatic
      fun createChannelRepository(viewModelComponent: ViewModelComponentImpl) = ChannelRepository(
        viewModelComponent.component.provideLocalDataSource(),
        viewModelComponent.component.provideApiDataSource(),
      )
    }

    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
      // 9 is the expected number of entries added below. The same nine class names are listed in
      // ActivityComponentImpl.getHiltViewModelFactory. A new view model needs a provider field, an
      // entry here, a case in SwitchingProvider and a key there.
      NetworkModule.checkNonnegative(9, "expectedSize")
      val builder = o7.u_2.a_2<String, Provider<ViewModel>>(9)
      builder.c("com.telbevik.atmlauncher.ui.player.AdPlayerViewModel", adPlayerViewModelProvider)
      builder.c("com.telbevik.atmlauncher.ui.settings.DebugViewModel", debugViewModelProvider)
      builder.c("com.telbevik.atmlauncher.ui.debug.DownloadsDebugViewModel", downloadsDebugViewModelProvider)
      builder.c("com.telbevik.atmlauncher.ui.HomeViewModel", homeViewModelProvider)
      builder.c("com.telbevik.atmlauncher.MainViewModel", mainViewModelProvider)
      builder.c("com.telbevik.atmlauncher.ui.player.PlayerViewModel", playerViewModelProvider)
      builder.c("com.telbevik.atmlauncher.ui.settings.SettingsViewModel", settingsViewModelProvider)
      builder.c("com.telbevik.atmlauncher.ui.splash.SplashViewModel", splashViewModelProvider)
      builder.c("com.telbevik.atmlauncher.ui.tabs.TabViewModel", tabViewModelProvider)
      return builder.a()
    }

    class SwitchingProvider<T>(
      val component: AppComponentImpl,
      val viewModelComponent: ViewModelComponentImpl,
      val switchId: Int,
    ) : Provider<T> {
      @Suppress("UNCHECKED_CAST")
      override fun get(): T {
        when (switchId) {
          0 -> {
            val savedStateHandle = viewModelComponent.savedStateHandle
            val adsRepository = component.adsRepositoryProvider.get()
            val analyticsRepository: IAnalyticsRepository = component.analyticsRepositoryProvider.get()
            return AdPlayerViewModel(savedStateHandle, adsRepository, analyticsRepository) as T
          }
          1 -> {
            val environmentManager = component.environmentManagerProvider.get()
            val persistenceUseCase = component.provideChannelPersistenceUseCase()
            val downloadManager = component.downloadManagerProvider.get()
            val channelRepository = createChannelRepository(viewModelComponent)
            val channels: List<Channel> = component.channelListProvider.get()
            val deviceManager = component.deviceManagerProvider.get()
            val analyticsRepository: IAnalyticsRepository = component.analyticsRepositoryProvider.get()
            return DebugViewModel(
              environmentManager, persistenceUseCase, downloadManager, channelRepository, channels,
              deviceManager, analyticsRepository,
            ) as T
          }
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
          4 -> {
            MainViewModel.Companion
            val localDataSource = component.provideLocalDataSource()
            val mainState = component.mainStateProvider.get()
            val keyValueStore = component.provideKeyValueStore()
            val analyticsRepository: IAnalyticsRepository = component.analyticsRepositoryProvider.get()
            val storeObserver = component.storeObserverProvider.get()
            val appStateHolder = component.appStateHolderProvider.get()
            return MainViewModel(
              localDataSource, mainState, keyValueStore, analyticsRepository, storeObserver, appStateHolder,
            ) as T
          }
          5 -> {
            // Every PlayerViewModel gets its own ChannelRepository, DownloadRepository,
            // ATMDownloadManager and AdsDownloadManager. The remaining dependencies come from the
            // component's providers.
            val channelRepository = createChannelRepository(viewModelComponent)
            val analyticsRepository: IAnalyticsRepository = component.analyticsRepositoryProvider.get()
            val appComponent = viewModelComponent.component
            ATMDownloadManager.Companion
            val scope = appComponent.applicationScopeProvider.get()
            val dispatcher: z8.y_2 = DispatcherFactory.provideDispatcher()
            val downloadContext = AppContextFactory.provideContext(appComponent.applicationContextModule)
            val downloadDispatcher: z8.y_2 = DispatcherFactory.provideDispatcher()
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
            val deviceManager = viewModelComponent.component.deviceManagerProvider.get()
            val deviceKeyValueStore = viewModelComponent.component.provideKeyValueStore()
            val deviceSettings = androidx.appcompat.widget.m_2(deviceManager, deviceKeyValueStore)
            val localDataSource = component.provideLocalDataSource()
            val adsDispatcher: z8.y_2 = DispatcherFactory.provideDispatcher()
            val playbackCache = viewModelComponent.component.playbackCacheProvider.get()
            val adsLocalDataSource = viewModelComponent.component.provideLocalDataSource()
            val adsContext = AppContextFactory.provideContext(viewModelComponent.component.applicationContextModule)
            // PlayerViewModel cannot be built without this disk cache. If it is not set, an
            // IllegalStateException is thrown.
            val diskCache: y1.a_2 = w1.a_2.a(adsContext).b()
                ?: throw IllegalStateException("Disk cache was not set")
            val adsDownloadManager = AdsDownloadManager(adsDispatcher, playbackCache, adsLocalDataSource, diskCache)
            val adsRepository = component.adsRepositoryProvider.get()
            val keyValueStore = component.provideKeyValueStore()
            val savedStateHandle = viewModelComponent.savedStateHandle
            return PlayerViewModel(
              channelRepository, analyticsRepository, atmDownloadManager, deviceSettings, localDataSource,
              adsDownloadManager, adsRepository, keyValueStore, savedStateHandle,
            ) as T
          }
          6 -> {
            val environmentManager = component.environmentManagerProvider.get()
            val deviceManager = component.deviceManagerProvider.get()
            val context = AppContextFactory.provideContext(viewModelComponent.component.applicationContextModule)
            val contextHelper = ContextHelper(context)
            val analyticsRepository: IAnalyticsRepository = component.analyticsRepositoryProvider.get()
            val keyValueStore = component.provideKeyValueStore()
            val localDataSource = component.provideLocalDataSource()
            return SettingsViewModel(
              environmentManager, deviceManager, contextHelper, analyticsRepository, keyValueStore, localDataSource,
            ) as T
          }
          7 -> {
            val localDataSource = component.provideLocalDataSource()
            val authUseCase = component.provideAuthUseCase()
            val deviceManager = component.deviceManagerProvider.get()
            val context = AppContextFactory.provideContext(viewModelComponent.component.applicationContextModule)
            val contextHelper = ContextHelper(context)
            val keyValueStore = component.provideKeyValueStore()
            return SplashViewModel(localDataSource, authUseCase, deviceManager, contextHelper, keyValueStore) as T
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
     * The key strings must be identical to those in ViewModelComponentImpl.getHiltViewModelMap.
     */
    override fun getHiltViewModelFactory(): i8.a_2.c_2 {
      val application: Application = DatabaseModule.getApplication(component.applicationContextModule.a)
      val lastKeys = arrayOf(
        "com.telbevik.atmlauncher.ui.settings.SettingsViewModel",
        "com.telbevik.atmlauncher.ui.splash.SplashViewModel",
        "com.telbevik.atmlauncher.ui.tabs.TabViewModel",
      )
      x.e
      val keys = arrayOfNulls<Any>(9)
      keys[0] = "com.telbevik.atmlauncher.ui.player.AdPlayerViewModel"
      keys[1] = "com.telbevik.atmlauncher.ui.settings.DebugViewModel"
      keys[2] = "com.telbevik.atmlauncher.ui.debug.DownloadsDebugViewModel"
      keys[3] = "com.telbevik.atmlauncher.ui.HomeViewModel"
      keys[4] = "com.telbevik.atmlauncher.MainViewModel"
      keys[5] = "com.telbevik.atmlauncher.ui.player.PlayerViewModel"
      // Copies the three lastKeys into slots 6 to 8, filling the nine-slot array. Adding a key
      // means raising the array size, this copy and the 9 passed below together.
      System.arraycopy(lastKeys, 0, keys, 6, 3)
      val keySet: x<String> = x.i(9, *keys)
      val viewModelComponentBuilder = ViewModelComponentBuilder(component, retainedComponent)
      return i8.a_2.c_2(application, keySet, viewModelComponentBuilder)
    }

    override fun injectAdPlayerActivity(adPlayerActivity: AdPlayerActivity) {
      // Both player activities take the factory from id 27, which reads the download cache before
      // the playback chain.
      adPlayerActivity.dataSourceFactory = component.readOnlyCacheFactoryProvider.get()
      adPlayerActivity.appStateHolder = component.appStateHolderProvider.get()
    }

    override fun injectPlayerActivity(playerActivity: PlayerActivity) {
      playerActivity.dataSourceFactory = component.readOnlyCacheFactoryProvider.get()
      playerActivity.httpDataSourceFactory = component.httpDataSourceFactoryProvider.get()
      playerActivity.contextHelper =
          ContextHelper(AppContextFactory.provideContext(component.applicationContextModule))
      playerActivity.appStateHolder = component.appStateHolderProvider.get()
    }

    override fun injectMainActivity(mainActivity: MainActivity) {
      mainActivity.appStateHolder = component.appStateHolderProvider.get()
    }

    override fun injectNothing() {
    }

    override fun newFragmentComponentBuilder(): h8.c_2 =
        FragmentComponentBuilder(component, retainedComponent, self)
  }

  class FragmentComponentImpl(
    val component: AppComponentImpl,
    val activityComponent: ActivityComponentImpl,
  ) : FragmentComponent() {

    override fun injectHomeFragment(homeFragment: HomeFragment) {
      homeFragment.appStateHolder = component.appStateHolderProvider.get()
    }

    override fun injectFragment(networkFragment: NetworkFragment) {
      networkFragment.appStateHolder = component.appStateHolderProvider.get()
    }

    override fun injectFragment(deviceInfoFragment: DeviceInfoFragment) {
      deviceInfoFragment.appStateHolder = component.appStateHolderProvider.get()
    }

    override fun injectSplashFragment(splashFragment: SplashFragment) {
      val activityComponent = this.activityComponent
      splashFragment.contextHelper =
          ContextHelper(AppContextFactory.provideContext(activityComponent.component.applicationContextModule))
      splashFragment.appStateHolder = component.appStateHolderProvider.get()
    }

    /**
     * Fragments reuse their activity's factory, so they see the same key set.
     */
    override fun getHiltViewModelFactory(): i8.a_2.c_2 = activityComponent.getHiltViewModelFactory()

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

  class ServiceComponentBuilder(
    val component: AppComponentImpl,
  ) : h8.d_2

  /**
   * savedStateHandle starts null. ViewModelComponentImpl itself takes a non-null handle.
   */
  class ViewModelComponentBuilder(
    val component: AppComponentImpl,
    val retainedComponent: ActivityRetainedComponentImpl,
  ) : h8.e_2 {
    var savedStateHandle: s0_2? = null
  }

  class FragmentComponentBuilder(
    val component: AppComponentImpl,
    val retainedComponent: ActivityRetainedComponentImpl,
    val activityComponent: ActivityComponentImpl,
  ) : h8.c_2 {
    var fragment: Fragment? = null
  }

  class ActivityComponentBuilder(
    val component: AppComponentImpl,
    val retainedComponent: ActivityRetainedComponentImpl,
  ) : h8.a_2 {
    var activity: Activity? = null
  }

  class ActivityRetainedComponentBuilder(
    val component: AppComponentImpl,
  ) : h8.b_2
}
