/*
 * Gson-mapped pair of an age, kept as a string, and its list of TypeModel entries, read from the
 * JSON keys "age" and "types".
 */
package com.dramebex.picker.model;

import com.dramebex.picker.model.response.TypeModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AgeModel
{
    @SerializedName("age")
    private String age;
    /**
     * Stays null when the JSON lacks the key, since Gson leaves missing fields unset.
     */
    @SerializedName("types")
    private List<TypeModel> types;

    public String getAge()
    {
        return age;
    }

    public List<TypeModel> getTypes()
    {
        return types;
    }

    public void setAge(String age)
    {
        this.age = age;
    }

    public void setTypes(List<TypeModel> types)
    {
        this.types = types;
    }
}
