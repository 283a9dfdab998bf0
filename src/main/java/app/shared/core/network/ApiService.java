package app.shared.core.network;

import app.shared.core.model.CategoryDto;
import app.shared.core.model.ExampleDto;
import app.shared.core.model.MaintenanceStatus;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {

    @GET("maintenance")
    Call<MaintenanceStatus> getMaintenanceStatus();

    @GET("categories")
    Call<List<CategoryDto>> getCategories();

    @GET("examples")
    Call<List<ExampleDto>> getExamples();
}
