package xfkj.fitpro.model;

public class ProductInfoModel {
}
