/*
 * Lets the user change a registered region and street address: the province stays fixed, while a
 * two-stage picker chooses a city and then an area of that city, with each list fetched through
 * the injected presenter. Region requests and the final save both answer through setRequestReturn,
 * which tells them apart by the bean's type. A ProvinceCityAreaBean fills the picker's next stage,
 * and any other result counts as a successful save and closes the screen. The cityList and
 * areaList fields hold the stage state shared by the picker callback, the cancel handler and
 * setRequestReturn.
 */
package com.yf.module_app_generaluser.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.yf.module_app_generaluser.R
import com.yf.module_basetool.base.BaseActivity
import com.yf.module_basetool.utils.SPTool
import com.yf.module_basetool.utils.ToastTool
import com.yf.module_basetool.utils.networkutil.NetWorkTool
import com.yf.module_basetool.utils.stringutil.StringUtils
import com.yf.module_bean.generaluser.home.ProvinceCityArea
import com.yf.module_bean.generaluser.home.ProvinceCityAreaBean

import app.branchbank.contract.BasicInfoPresenterContract
import app.branchbank.contract.UpdateAddressView
import kotlinx.android.synthetic.main.act_update_address.*
import app.account.BasicInfoPresenter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView

import java.util.ArrayList

import javax.inject.Inject

class UpdateAddressActivity : BaseActivity(),UpdateAddressView<Any> {
    private var address: String? = null
    @Inject
    @JvmField
    var action: BasicInfoPresenterContract? = null

    private var pickerView:OptionsPickerView<*>? = null

    private var cityList: ArrayList<ProvinceCityArea>?=null
    private var areaList: ArrayList<ProvinceCityArea>?=null

    private  var province: String? = null
    private  var city : String? = null
    /**
     * Area name and code start as empty and "0", the value also sent when a picked area has no
     * code.
     */
    private  var area : String = ""

    private  var provinceId : String ? = null
    private  var cityId : String? = null
    private  var areaId : String = "0"

    /**
     * The city picked at the first stage waits here until an area is confirmed; only then does it
     * replace city and cityId.
     */
    private  var selectedCity : String = ""
    private  var selectedCityId : String = ""
    override fun initBar() {
        mBarBuilder.setBack(true)
                .setTitle("修改注册地")
                .setIsRightText(resources.getString(R.string.txt_update_check_record))
                .setIsRightTextColor(R.color.black)
                .setOnNextListener {
                    openCheckRecordActivity()
                }
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_update_address)
        // The view is attached before the click handlers are wired, so requests made from them
        // report back to this screen.
        action?.takeView(this)
        initBar()
        initView()
    }

    override fun onIntent() {
        province = intent.getStringExtra("register_province")
        city = intent.getStringExtra("register_city")
        // area and areaId are non-null fields, so the caller must supply the register_area and
        // register_area_id extras.
        area = intent.getStringExtra("register_area")

        provinceId = intent.getStringExtra("register_province_id")
        cityId = intent.getStringExtra("register_city_id")
        areaId =  intent.getStringExtra("register_area_id")

        address = intent.getStringExtra("register_address")
    }

    override fun initView(){
        initPicker()
        tvProCityVal.text = "${province} | ${city} | ${area}"
        tvAddressVal.setText(address)

        tvProCityVal.setOnClickListener {
            onRegionClick(it)
        }
        tvUpdateAddress.setOnClickListener {
            onSubmitClick(it)
        }
    }

    fun initPicker() {
        // The picker first lists the cities, then the areas of the chosen city
        pickerView = OptionsPickerBuilder(activity) { options1, options2, options3, v ->
                    if (areaList!=null&&areaList!!.size>0){
                        // A non-empty areaList means the picker is at its area stage, and options1
                        // indexes its single wheel. An index outside the list makes get throw,
                        // which leaves area empty.
                        try {
                            area= areaList?.get(options1)?.areaName.toString()
                        }catch (e:Exception){
                            area =""
                        }

                        try {
                            areaId= areaList?.get(options1)?.areaCode?.toString() ?: ""
                            // A missing or empty area code falls back to "0".
                            if (StringUtils.isEmpty(areaId)){
                                areaId = "0"
                            }
                        }catch (e:Exception){
                            areaId = "0"
                        }
                        // The first-stage city is committed only here, so cancelling at the area
                        // stage keeps the earlier city and cityId.
                        city = selectedCity
                        cityId = selectedCityId

                        tvProCityVal?.text = "$province | $city | $area"
                        // Emptying both lists makes the next pick start again from the city stage.
                        cityList?.clear()
                        areaList?.clear()
                        pickerView?.dismiss()
                    }else if (cityList!=null&&cityList!!.size>0){
                        // For example, picking the second city (options1 = 1) stores its name and
                        // code and asks for level "3" areas under that code. The reply arrives in
                        // setRequestReturn while cityList is filled and areaList is empty, so it
                        // loads the area stage.
                        selectedCity = cityList?.get(options1)?.areaName.toString()
                        selectedCityId = cityList?.get(options1)?.areaCode.toString()
                        action?.requestAreas("3",cityList?.get(options1)?.areaCode,"1")
                    }
                }
                .setSubmitColor(ContextCompat.getColor(activity!!, R.color.red_1))
                .setCancelColor(ContextCompat.getColor(activity!!, R.color.gray_4))
                .setLayoutRes(R.layout.pickerview_custom_options) { v -> bindPickerLayout(v) }
                .isDialog(false)
                .build() as OptionsPickerView<*>
    }

    private fun bindPickerLayout(v: View) {
        val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
        val ivCancel = v.findViewById<ImageView>(R.id.iv_cancel)
        // These custom buttons stand in for the picker's own. returnData runs the select callback
        // with the current wheel position.
        tvSubmit.setOnClickListener {
            onPickerConfirmClick(it)
        }
        ivCancel.setOnClickListener {
            onPickerCancelClick(it)
        }
    }

    private fun onPickerConfirmClick(it: View) {
        pickerView?.returnData()
    }

    private fun onPickerCancelClick(v: View) {
        // Cancel steps back one stage: from areas it restores the city list in the same picker,
        // and from cities it closes the picker.
        if (areaList!=null&&areaList!!.size>0){
            areaList?.clear()
            areaList = null

            (pickerView as OptionsPickerView<Any>?)?.setPicker(cityList)
        }else if (cityList!=null&&cityList!!.size>0){
            cityList?.clear()
            cityList = null
            pickerView?.dismiss()
        }

    }

    private fun onRegionClick(it: View) {
        // Loads the cities of the current province. The province itself cannot be changed on this
        // screen. A picker closed by back or an outside touch left its lists behind: the new
        // pick starts again from the city stage.
        cityList = null
        areaList = null
        action?.requestAreas("2",provinceId,"0")
    }

    override fun setRequestReturn(bean: Any) {
        if (bean is ProvinceCityAreaBean) {
            // An empty cityList means this reply holds cities. Otherwise a reply with no areas
            // loaded yet fills the area stage, and a reply that comes when both are loaded changes
            // nothing.
            if (cityList == null || cityList!!.size == 0) {
                cityList= bean.result
                (pickerView as OptionsPickerView<Any>).setPicker(cityList as List<Any>)
            }else{
                if (areaList == null || areaList!!.size == 0) {
                    areaList=bean.result
                    (pickerView as OptionsPickerView<Any>?)?.setPicker(areaList)
                }
            }
            // The area stage reuses the picker that is already open, so show is called only when
            // it is hidden.
            if (!(pickerView?.isShowing())!!){
                pickerView?.show()
            }
        } else {
            // Any reply that is not a region list is taken as the answer to modifyBasicInfo.
            ToastTool.showToast("修改成功")
            finish()
        }
    }

    override fun requestFailBack(msg: String?) {
        ToastTool.showToast(msg)
    }

    private fun onSubmitClick(it: View) {
        // Only the street address is checked. The region fields are sent as they stand.
        if (tvAddressVal.text.toString().isEmpty()){
            ToastTool.showToast("请输入地址(详细至街道号)")
            return
        }
       // The customer id comes from shared preferences, and each region name is sent together with
       // its id.
       action?.modifyBasicInfo(SPTool.getInt(this,"SP_CustomerId").toString(),
               province,city,area,provinceId,cityId,areaId,tvAddressVal.text.toString())

    }

    private fun openCheckRecordActivity() {
        startActivity(Intent(activity,ModifyCheckRecordActivity::class.java))
    }


    override fun onNetworkConnected(type: NetWorkTool.NetworkType?) {
    }

    override fun onNetworkDisConnected() {
    }

    override fun setPresenter(m: BasicInfoPresenter?) {

    }

    override fun getContext(): Activity? {
        // The activity itself serves as the presenter's context.
        return this
    }


}
