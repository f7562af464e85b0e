/*
 * Builds the eleven services of a connection, each wired to a CallbackAdapter that reports its
 * outcomes to the shared state machine, and groups them into four fixed lists. The constructor
 * pulls the stores and providers each service needs from the ComponentProvider, creates every
 * service and then builds the lists, which the get methods later return. A service can sit in
 * several lists at once; cdnService, for example, is in the all, cache and persistent lists.
 * storageService is created and wired but belongs to none of the lists.
 */
package app.connection;

import java.util.ArrayList;
import java.util.List;

import app.state2.StateMachine;
import com.evdedex.infra.h_2;
import subscriptions.CacheService;
import subscriptions.CdnService;
import subscriptions.ConnectionService;
import subscriptions.DataService;
import subscriptions.FileService;
import subscriptions.HistoryService;
import subscriptions.PushService;
import subscriptions.QueueService;
import subscriptions.Service;
import subscriptions.StorageService;
import subscriptions.SyncService;
import subscriptions.VideoService;

public class ServiceBundle
{
    /**
     * Target of every CallbackAdapter created in the constructor.
     */
    private final StateMachine eventSink;
    private final ComponentProvider provider;
    private String appId;


    private final Service dataService;
    private final Service queueService;
    private final Service historyService;
    private final Service videoService;
    private final Service pushService;
    private final Service fileService;
    private final Service cdnService;
    private final Service storageService;
    private final Service connectionService;
    private final Service syncService;
    private final Service cacheService;

    private List<Service> allServices;
    private List<Service> connectionServices;
    private List<Service> persistentServices;
    private List<Service> cacheServices;

    public ServiceBundle(StateMachine eventSink, ComponentProvider provider, String appId)
    {
        this.eventSink = eventSink;
        this.provider = provider;
        this.appId = appId;
        h_2 instance = h_2.instance;
        // The host version from h_2 is passed only to PushService.
        String sdkVersion = instance.getHostVersion();
        dataService = new DataService(provider.getStorageProvider());
        // The adapter name is the service's simple class name, so events from this service carry
        // DataService as their service name.
        dataService.setCallback(new CallbackAdapter(eventSink, dataService.getClass().getSimpleName()));

        queueService = new QueueService(provider.getStorageProvider());
        queueService.setCallback(new CallbackAdapter(eventSink, queueService.getClass().getSimpleName()));

        historyService = new HistoryService( provider.getStorageProvider());
        historyService.setCallback(new CallbackAdapter( eventSink, historyService.getClass().getSimpleName()));

        videoService = new VideoService( provider.getStorageProvider());
        videoService.setCallback(new CallbackAdapter(eventSink,videoService.getClass().getSimpleName()));

        pushService = new PushService( provider.getStorageProvider(), provider.getSessionProvider(), sdkVersion);
        pushService.setCallback(new CallbackAdapter(eventSink, pushService.getClass().getSimpleName()));

        fileService = new FileService( provider.getStorageProvider());
        fileService.setCallback(new CallbackAdapter(eventSink, fileService.getClass().getSimpleName()));

        // appId is passed in both of the last two argument positions.
        cdnService = new CdnService(instance.getApplicationContext(), this.appId, this.appId);
        cdnService.setCallback(new CallbackAdapter(eventSink, cdnService.getClass().getSimpleName()));

        storageService = new StorageService( instance.getApplicationContext());
        storageService.setCallback(new CallbackAdapter(eventSink, storageService.getClass().getSimpleName()));

        // Unlike most services, this one gets no storage provider; it is built from the session,
        // network, token and push components.
        connectionService = new ConnectionService( provider.getSessionProvider(), provider.getNetworkService(), provider.getTokenProvider(), provider.getPushProvider());
        connectionService.setCallback(new CallbackAdapter(eventSink, connectionService.getClass().getSimpleName()));

        syncService = new SyncService(provider.getStorageProvider(), provider.getCacheProvider());
        syncService.setCallback(new CallbackAdapter(eventSink, syncService.getClass().getSimpleName()));

        cacheService = new CacheService(provider.getStorageProvider());
        cacheService.setCallback(new CallbackAdapter(eventSink, cacheService.getClass().getSimpleName()));


        // The lists are built last because the builders read the service fields; if called
        // earlier, they would add nulls.
        this.allServices = buildAllServices();
        this.connectionServices = buildConnectionServices();
        this.persistentServices = buildPersistentServices();
        this.cacheServices = buildCacheServices();
    }

    private List<Service> buildCacheServices()
    {
        // Holds cacheService and cdnService; cacheService appears in no other list.
        final List<Service> services = new ArrayList<>(2);
        services.add(this.cacheService);
        services.add(this.cdnService);
        return services;
    }

    public List<Service> buildAllServices()
    {
        // Nine services in this order; the capacity of 6 is only a starting size, and the list
        // grows. storageService and cacheService are left out.
        final List<Service> services = new ArrayList<>(6);
        services.add(this.dataService);
        services.add(this.queueService);
        services.add(this.historyService);
        services.add(this.videoService);
        services.add(this.connectionService);
        services.add(this.fileService);
        services.add(this.pushService);
        services.add(this.cdnService);
        services.add(this.syncService);
        return services;
    }

    public List<Service> buildConnectionServices()
    {
        // Four services, all of which are also in the all list.
        final List<Service> services = new ArrayList<>(3);
        services.add(this.connectionService);
        services.add(this.fileService);
        services.add(this.pushService);
        services.add(this.syncService);
        return services;
    }

    public List<Service> buildPersistentServices()
    {
        // Five services; cdnService is shared with the cache and all lists.
        final List<Service> services = new ArrayList<>(6);
        services.add(this.historyService);
        services.add(this.videoService);
        services.add(this.dataService);
        services.add(this.cdnService);
        services.add(this.queueService);
        return services;
    }

    /**
     * Returns the list built in the constructor, the same instance on every call, so a caller that
     * changes it changes it for every later caller. The public build methods instead make a new
     * list each time.
     */
    public List<Service> getCacheServices(StateMachine eventSink) {
        return this.cacheServices;
    }

    public List<Service> getAllServices(StateMachine eventSink) {
        return this.allServices;
    }

    public List<Service> getConnectionServices(StateMachine eventSink) {
        return this.connectionServices;
    }

    public List<Service> getPersistentServices(StateMachine eventSink) {
        return this.persistentServices;
    }

}
