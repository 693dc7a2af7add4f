package com.talravan.ksjoke.bean;

//A row of the store's group list: a group, of which the list shows the title and desc.
public class StoreGroupBean extends MyGroupBean
{
}
