/*
 * Works a product-option picker. It holds a list of skus, each tagged with property/option style
 * pairs, and keeps one chosen option per property in selectedStyles. It shows the properties of
 * spuDetail through SpuPropertyListViewAdapter. A tag click runs selectOption, which records the
 * choice, repairs a selection that matches no sku through fixSelection, and recomputes every
 * option's status with updateOptionStatus; setupAdapter then rebuilds the list so the new statuses
 * show. All matching compares property and option id strings between selectedStyles and each sku's
 * style list.
 */
package com.garvomex.mengqu.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.BaseActivity;
import com.garvomex.mengqu.app.AppApplication;
import com.garvomex.mengqu.model.enums.SpuPropertyOptionStatus;
import com.garvomex.mengqu.model.sku.Sku;
import com.garvomex.mengqu.model.sku.SkuStyle;
import com.garvomex.mengqu.model.spu.SpuDetail;
import com.garvomex.mengqu.utils.ToastUtil;
import com.garvomex.mengqu.view.optionstyle.OptionTagListView;
import com.garvomex.mengqu.view.optionstyle.SpuPropertyListViewAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity implements View.OnClickListener, OptionTagListView.OnOptionTagClickListener {
    /**
     * Full class name, used as the Umeng page key so that onResume and onPause start and end the
     * same page.
     */
    private final String pageName = getClass().getName();
    /**
     * Static reference to the live screen; onDestroy clears it only if it still points at the
     * instance being destroyed.
     */
    private static TestActivity instance;
    private ImageView backImage;

    private ListView propertyListView;
    private SpuPropertyListViewAdapter propertyAdapter;
    /**
     * Every sku the picker can match against; the filters below copy from it and never change it.
     */
    private List<Sku> skus;
    /**
     * One entry per property, in the same order as spuDetail's property list, so index j here and
     * index j there describe the same property; fixSelection and updateOptionStatus rely on that
     * alignment. Static, so it is shared by every instance.
     */
    private static List<SkuStyle> selectedStyles;


    /**
     * Source of the properties and their options; updateOptionStatus writes each option's status
     * back into it, and the adapter reads those statuses.
     */
    private SpuDetail spuDetail;

    /**
     * initSkus must run before initViews, because initViews calls selectOption, which reads and
     * writes selectedStyles.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        AppApplication.getInstance().addActivity(this);
        instance=this;

        initStatusBar();
        initSkus();
        initViews();
    }



    private void initStatusBar() {
        Window window = this.getWindow();

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because setStatusBarColor only takes effect
        // when the window draws the system bar backgrounds itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.anxin_blue_primary));
    }

    private void initSkus() {
        // 定义skus
        skus=new ArrayList<>();
        // The four skus differ only by code; each gets exactly one style below, property "0" with
        // options "0" to "3", so each option of property "0" maps to exactly one sku.
        skus.add(new Sku("000",999,"",100.0,0,10,new ArrayList<>()));
        skus.add(new Sku("001",999,"",100.0,0,10,new ArrayList<>()));
        skus.add(new Sku("002",999,"",100.0,0,10,new ArrayList<>()));
        skus.add(new Sku("003",999,"",100.0,0,10,new ArrayList<>()));

        skus.get(0).getStyle().add(new SkuStyle("0","0"));
        skus.get(1).getStyle().add(new SkuStyle("0","1"));
        skus.get(2).getStyle().add(new SkuStyle("0","2"));
        skus.get(3).getStyle().add(new SkuStyle("0","3"));


        selectedStyles=new ArrayList<>();

        // Default selection is the first option of each property, appended in property order to
        // keep selectedStyles aligned with spuDetail.
        for (int i = 0; i < spuDetail.getPropertyOption().size(); i++) {
            String propertyId=spuDetail.getPropertyOption().get(i).getPropertyId();
            String optionId=spuDetail.getPropertyOption().get(i).getPropertyOption().get(0).getOptionId();
            selectedStyles.add(new SkuStyle(propertyId,optionId));
        }
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.anxin_test_back);
        backImage.setClickable(true);
        backImage.setOnClickListener(this);

        propertyListView= (ListView) findViewById(R.id.go_product_details_spu_property_top_listview);
        // Applies the first option of the first property so statuses exist before setupAdapter
        // builds the list; it needs at least one property with at least one option.
        selectOption(0,0);

        setupAdapter();

    }

    /**
     * Builds a new adapter over spuDetail's properties on every call, which is how a selection
     * change reaches the screen; this activity is both the context and the tag click listener.
     */
    private void setupAdapter() {
        // 商品规格适配器
        propertyAdapter=new SpuPropertyListViewAdapter(this,spuDetail.getPropertyOption(),this);
        propertyListView.setAdapter(propertyAdapter);

        // 查找选中的sku
        findMatchingSku();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.anxin_test_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onOptionTagClick(int propertyIndex, int optionIndex, SkuStyle style) {
        ToastUtil.showToast(style.getPropertyId()+" : "+style.getOptionId());

        selectOption(propertyIndex,optionIndex);
        setupAdapter();
    }

    /**
     * Looks up the clicked ids by index and writes the option into the selectedStyles entry with
     * the same property id. The order of steps matters: fixSelection sees the new choice, and
     * updateOptionStatus sees the repaired one.
     */
    private void selectOption(int propertyIndex, int optionIndex) {


        // 修改选中状态
        String propertyId=spuDetail.getPropertyOption().get(propertyIndex).getPropertyId();
        String optionId=spuDetail.getPropertyOption().get(propertyIndex).getPropertyOption().get(optionIndex).getOptionId();


        for (int i = 0; i < selectedStyles.size(); i++) {
            if (selectedStyles.get(i).getPropertyId().equals(propertyId)){
                selectedStyles.get(i).setOptionId(optionId);
            }
        }

        // 修正选择
        fixSelection(propertyIndex, optionIndex);


        // 更新状态
        updateOptionStatus();


    }

    /**
     * Starts from a copy of every sku and narrows it once per selected pair, so only skus carrying
     * all chosen options remain. With the four skus above and the selection [("0","2")], only sku
     * "002" survives; an empty result means no sku fits the selection.
     */
    private List<Sku> filterSkusBySelection(){
        List<Sku> tempSkus=new ArrayList<>();
        for (int i = 0; i < skus.size(); i++) {
            tempSkus.add(skus.get(i));
        }
        for (int i = 0; i < selectedStyles.size(); i++) {
            String propertyId=selectedStyles.get(i).getPropertyId();
            String optionId=selectedStyles.get(i).getOptionId();
            tempSkus=filterByStyle(propertyId,optionId,tempSkus);
        }
        return tempSkus;
    }

    // 尝试修复
    private void fixSelection(int propertyIndex, int optionIndex) {
        List<Sku> tempSkus;
        // Does nothing while the current selection still matches at least one sku.
        if (filterSkusBySelection().size()==0){

            tempSkus=new ArrayList<>();
            for (int i = 0; i < skus.size(); i++) {
                tempSkus.add(skus.get(i));
            }

            // From the clicked property onward, each property takes the first option that still
            // leaves skus in tempSkus, and tempSkus narrows to those skus. The clicked property
            // starts at the clicked option, so that option wins whenever any sku has it; later
            // properties start at option 0. A property where no option fits keeps its previous
            // choice. Properties before the clicked one are neither changed nor used as filters.
            for (int j = propertyIndex; j < spuDetail.getPropertyOption().size(); j++) {
                for (int k = (j == propertyIndex) ? optionIndex : 0; k < spuDetail.getPropertyOption().get(j).getPropertyOption().size(); k++) {
                    String propertyId=spuDetail.getPropertyOption().get(j).getPropertyId();
                    String optionId=spuDetail.getPropertyOption().get(j).getPropertyOption().get(k).getOptionId();
                    List<Sku> filteredSkus=filterByStyle(propertyId,optionId,tempSkus);

                    if (filteredSkus.size()>0){
                        // set(j, ...) replaces the entry at position j, which relies on
                        // selectedStyles being in property order.
                        selectedStyles.set(j, new SkuStyle(propertyId,optionId));
                        tempSkus=filteredSkus;
                        break;
                    }
                }
            }
        }
    }

    // 根据规格选择，获取选中的Sku
    private Sku findMatchingSku(){

        // Returns the first sku whose styles agree with every selected pair, or null if none does.
        // A sku fails only on a property it has with a different option; a selected property
        // absent from the sku is no mismatch. Example: the selection [("0","1")] rejects sku "000"
        // because it has ("0","0"), and returns sku "001".
        for (int i = 0; i < skus.size(); i++) {
            Boolean isOkay=true;
            for (int j = 0; j < selectedStyles.size(); j++) {
                String propertyId=selectedStyles.get(j).getPropertyId();
                String optionId=selectedStyles.get(j).getOptionId();
                for (int k = 0; k < skus.get(i).getStyle().size(); k++) {
                    String sPropertyId=skus.get(i).getStyle().get(k).getPropertyId();
                    String sOptionId=skus.get(i).getStyle().get(k).getOptionId();
                    if (TextUtils.equals(propertyId,sPropertyId)){
                        if (!TextUtils.equals(optionId,sOptionId)){
                            isOkay=false;
                            break;
                        }
                    }
                }

                if (!isOkay)break;
            }

            if (isOkay){
                return skus.get(i);
            }
        }
        return null;
    }

    /**
     * Walks the properties in order and judges each option only against the skus left by the
     * choices of earlier properties. An option that no remaining sku has becomes NONE. Otherwise
     * it becomes SELECTED if it is that property's chosen option, NORMAL if its remaining skus
     * have stock, and SOLD_OUT if they do not.
     */
    private void updateOptionStatus(){
        List<Sku> tempSkus=new ArrayList<>();
        for (int i = 0; i < skus.size(); i++) {
            tempSkus.add(skus.get(i));
        }

        // 状态 = 前面已选中 + 是否有存货 + 是否有货
        for (int j = 0; j <spuDetail.getPropertyOption().size() ; j++) {
            for (int k = 0; k < spuDetail.getPropertyOption().get(j).getPropertyOption().size(); k++) {
                String propertyId=spuDetail.getPropertyOption().get(j).getPropertyId();
                String optionId=spuDetail.getPropertyOption().get(j).getPropertyOption().get(k).getOptionId();

                if (hasStyle(propertyId,optionId,tempSkus)){
                    if (optionId==selectedStyles.get(j).getOptionId()){
                        spuDetail.getPropertyOption().get(j).getPropertyOption().get(k).setSpuPropertyOptionStatus(SpuPropertyOptionStatus.SELECTED);
                    }else if (!isSoldOut(propertyId,optionId,tempSkus)){
                        spuDetail.getPropertyOption().get(j).getPropertyOption().get(k).setSpuPropertyOptionStatus(SpuPropertyOptionStatus.NORMAL);
                    }else{
                        spuDetail.getPropertyOption().get(j).getPropertyOption().get(k).setSpuPropertyOptionStatus(SpuPropertyOptionStatus.SOLD_OUT);
                    }
                }else{
                    spuDetail.getPropertyOption().get(j).getPropertyOption().get(k).setSpuPropertyOptionStatus(SpuPropertyOptionStatus.NONE);
                }
            }

            // Narrowing happens after property j's options are judged, so property j is never
            // filtered by its own choice.
            tempSkus=filterByStyle(spuDetail.getPropertyOption().get(j).getPropertyId(),selectedStyles.get(j).getOptionId(),tempSkus);
        }

    }

    // 查询某个sku的是否有库存
    private boolean isSoldOut(String propertyId, String optionId, List<Sku> tempSkus) {

        tempSkus=filterByStyle(propertyId,optionId,tempSkus);

        int stockCount=0;
        for (int i = 0; i < tempSkus.size(); i++) {
            stockCount+=tempSkus.get(i).getStockCount();
        }

        // A total of zero, including the case where no sku carries the pair, counts as sold out.
        if (stockCount>0) return false;
        else return true;

    }

    // 查询当前sku是否存在
    private boolean hasStyle(String propertyId, String optionId, List<Sku> tempskus) {
        // Stops at the first sku with a style entry equal to both ids.
        for (int i = 0; i < tempskus.size(); i++) {
            for (int k = 0; k < tempskus.get(i).getStyle().size(); k++) {
                if (TextUtils.equals(tempskus.get(i).getStyle().get(k).getPropertyId(), propertyId)
                        && TextUtils.equals(tempskus.get(i).getStyle().get(k).getOptionId(), optionId)){
                    return true;
                }
            }
        }
        return  false;
    }

    // 根据style筛选skus
    private List<Sku> filterByStyle(String propertyId, String optionId, List<Sku> tempskus) {
        // Returns a new list of the skus that hold the exact property/option pair, in input order.
        List<Sku> tempskus2=new ArrayList<>();
        for (int i = 0; i < tempskus.size(); i++) {
            for (int k = 0; k < tempskus.get(i).getStyle().size(); k++) {

                String sPropertyId=tempskus.get(i).getStyle().get(k).getPropertyId();
                String sOptionId=tempskus.get(i).getStyle().get(k).getOptionId();
                if (TextUtils.equals(sPropertyId,propertyId) && TextUtils.equals(sOptionId,optionId)){
                    tempskus2.add(tempskus.get(i));
                }
            }
        }


        return tempskus2;
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this); // 统计时长

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
