package com.aldevan.solsavel.remote;

public class ApiUtils {
    /**
     * The string argument goes to the module's invoke before b is called on the result.
     */
    public static InstagramApiService getInstagramService(String str) {
        return (InstagramApiService) RetrofitInstagramModule.INSTANCE.invoke(str).create(InstagramApiService.class);
    }

    public static PlusyouclubApiService getPLusYouClubApiService(String str) {
        return (PlusyouclubApiService) RetrofitPlusYouClubModule.INSTANCE.invoke(str).create(PlusyouclubApiService.class);
    }

    public static ShayariApiService getShayariService(String str) {
        return (ShayariApiService) RetrofitShayariModule.getClient().create(ShayariApiService.class);
    }

    /**
     * This method and getSolsaVelSuspendApiService both take their service from
     * RetrofitModule.getClient(). Only the interface type differs.
     */
    public static ApiService getSolsaVelApiService() {
        return (ApiService) RetrofitModule.getClient().create(ApiService.class);
    }

    public static SolsaVelApiService getSolsaVelSuspendApiService() {
        return (SolsaVelApiService) RetrofitModule.getClient().create(SolsaVelApiService.class);
    }
}
