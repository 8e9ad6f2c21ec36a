/*
 * Abstract news container; subclasses implement initialize() and supply their BaseData items
 * through getData().
 */
package com.gardadex.fashion.models.news;

import java.util.List;

public abstract class BaseNews {

    public abstract void initialize();

    public abstract List<? extends BaseData> getData();

 }
