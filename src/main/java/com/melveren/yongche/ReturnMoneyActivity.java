/*
 * Runs a two-step deposit refund. A first submit asks the server whether the chosen amount may be
 * refunded; once it agrees, the same button sends the refund to a bank card. cashType is shared by
 * the row clicks, the icon update and the request builder: 1 means the car-frozen amount and any
 * other value means the frozen amount. The money figures come from the launching intent or,
 * failing that, from the server. The bank comes back from BankSelectActivity with result code 6.
 */
package com.melveren.yongche;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.CommonModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.UserMoneyModel;
import com.melveren.yongche.model.request.Apply_refund_conditionRequest;
import com.melveren.yongche.model.request.Apply_refund_moneyRequest;
import com.melveren.yongche.model.response.CustomItemTextBean;
import com.melveren.yongche.model.response.ResponseApplyRefundCondition;
import com.melveren.yongche.model.response.ResponseBankListBean;
import com.melveren.yongche.model.response.UserMoneyInfo;
import com.melveren.yongche.tools.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Deposit refund screen. The user chooses which of two frozen amounts to request and submits it;
 * once the server accepts the refund, the user fills in the bank card, picks the bank and applies.
 */
public class ReturnMoneyActivity extends BaseActivity implements View.OnClickListener{

	private TextView infoView;
	
	private LinearLayout carFrozenLayout;
	private LinearLayout frozenLayout;
	
	private ImageView carFrozenIcon;
	private ImageView frozenIcon;
	
	private TextView frozenText;
	private TextView carFrozenText;
	
	private UserMoneyInfo moneyInfo;
	
	/**
	 * 1 selects getCarFrozenMoney and 2 selects getFrozenMoney; it is set by initData,
	 * loadMoneyInfo and the row clicks.
	 */
	private  int cashType;

	/** The refund the server accepted, then sent with the bank card that the user fills in and picks. */
	private Apply_refund_conditionRequest acceptedRefund;
	private EditText cardUserNameInput, cardNumberInput;
	private TextView bankView;
	/**
	 * Null until a bank is chosen; applyRefundMoney reopens the bank list while it is null.
	 */
	private CustomItemTextBean bank;

	@Override
	public Object dataChang(int what, Object messages) {
		// A message with what 0 closes the screen; every message still goes on to the base class.
		switch (what) {
			case 0:
				finish();
				break;
		}
		return super.dataChang(what, messages);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_returnmoney);
		initTitleBar();
		initView();
		initData();
		initEvent();
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		// throttleFirst keeps only the first back tap in any two-second window, so quick repeat
		// taps do nothing more.
		addDisposable(RxView.clicks(findViewById(R.id.back))
				.throttleFirst(2L,TimeUnit.SECONDS)
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
						finish();
					}
				}));
		((TextView) findViewById(R.id.title)).setText("押金退款");
	}
	
	public void initView() {
		infoView = (TextView) findViewById(R.id.tv_info);
		
		carFrozenLayout = (LinearLayout) findViewById(R.id.ll_car_frozen);
		frozenLayout = (LinearLayout) findViewById(R.id.ll_frozen);
		
		frozenText = (TextView) findViewById(R.id.tv_frozen);
		carFrozenText= (TextView) findViewById(R.id.tv_car_frozen);
		
		carFrozenIcon = (ImageView) findViewById(R.id.iv_car_frozen);
		frozenIcon= (ImageView) findViewById(R.id.iv_frozen);
		
		cardUserNameInput = (EditText) findViewById(R.id.et_card_user_name);
		cardNumberInput = (EditText) findViewById(R.id.et_card_number);
		bankView = (TextView) findViewById(R.id.tv_bank);
		// The bank row can be tapped at any time to reopen the bank choice.
		bankView.setOnClickListener(view -> loadBankList());
		View next = findViewById(R.id.tv_next);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitRefund();
			}
		});
		
	}	
	/**
	 * 申请退款
	 */
	protected void submitRefund() {
		Log.d("ABC","Onclick()");
		
		// Once the server has accepted a refund, further submits skip the condition check and go
		// straight to the bank step.
		if (acceptedRefund != null) {
			applyRefundMoney();
			return;
		}
		if(moneyInfo!=null){

			Apply_refund_conditionRequest request = new Apply_refund_conditionRequest();
			request.setCash_type(cashType);
			// The amount is read from moneyInfo at submit time and matches the row currently
			// chosen.
			if(cashType==1)
				request.setCash_amount(moneyInfo.getCarFrozenMoney());
			else
				request.setCash_amount(moneyInfo.getFrozenMoney());
			showLoading();
			// Captured so the callback records exactly the request the server approved.
			final Apply_refund_conditionRequest conditionRequest = request;
			UserMoneyModel.getInstance().applyRefundCondition(request, new ModelCallBack() {

				@Override
				public void success(Object response) {

					handleApplyResult((ResponseApplyRefundCondition)response);
				}

				public void handleApplyResult(ResponseApplyRefundCondition response) {
					hideLoading();
					// The refund may go ahead: the bank card comes next.
					acceptedRefund = conditionRequest;
					// Non-empty server text replaces the info line.
					if (response.data != null && !response.data.equals("")) {
						infoView.setText(response.data);
					}
					findViewById(R.id.ll_bank).setVisibility(View.VISIBLE);
					loadBankList();
				}

				@Override
				public void error(int status, String message) {
					// On failure acceptedRefund stays null, so the next submit asks the server
					// again.
					hideLoading();
				}
				

			});
		}else{

			Log.d("ABC","get_user_money_infoRequest()");
			// Without money figures the submit only loads them; the user must submit again
			// afterwards.
			loadMoneyInfo();
		}
	}

	/**
	 * Opens the bank choice with the server's bank list; the chosen bank comes back with result 6.
	 */
	private void loadBankList() {
		showLoading();
		CommonModel.getInstance().getBankList(new ModelCallBack<ResponseBankListBean>() {
			@Override
			public void success(ResponseBankListBean banks) {
				hideLoading();
				Intent intent = new Intent(ReturnMoneyActivity.this, BankSelectActivity.class);
				intent.putExtra("bean", banks);
				startActivityForResult(intent, 6);
			}

			@Override
			public void error(int status, String message) {
				hideLoading();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked; any returned result with code 6 and a "bean" extra sets the
		// bank.
		if (resultCode == 6) {
			bank = (CustomItemTextBean) data.getSerializableExtra("bean");
			bankView.setText(bank.getText());
		}
	}

	/**
	 * Applies for the accepted refund to the bank card; the screen closes once it is sent.
	 */
	private void applyRefundMoney() {
		// Without a chosen bank the list is reopened instead of sending.
		if (bank == null) {
			loadBankList();
			return;
		}
		Apply_refund_moneyRequest request = new Apply_refund_moneyRequest();
		// Type and amount come from the accepted request, not the current cashType, so changing
		// the row after acceptance does not change what is applied for.
		request.setCash_type(acceptedRefund.getCash_type());
		request.setCash_amount(acceptedRefund.getCash_amount());
		// Card holder and number are sent as typed, trimmed of outer spaces.
		request.setBank_card_user_name(cardUserNameInput.getText().toString().trim());
		request.setBank_card_number(cardNumberInput.getText().toString().trim());
		request.setBank_id(bank.getId());
		showLoading();
		UserMoneyModel.getInstance().applyRefundMoney(request, new ModelCallBack<String>() {
			@Override
			public void success(String response) {
				hideLoading();
				finish();
			}

			@Override
			public void error(int status, String message) {
				// An error only hides loading, so the screen stays open for another try.
				hideLoading();
			}
		});
	}

	public void initData() {
		cashType = 1;
		moneyInfo = (UserMoneyInfo) getIntent().getSerializableExtra("bean");
		if(moneyInfo!=null){
			// Amounts are formatted with the pattern "0.00" and suffixed with the currency unit.
			frozenText.setText(AppUtils.formatWithPattern(Double.valueOf(moneyInfo.getFrozenMoney()), "0.00")+"元");
			carFrozenText.setText(AppUtils.formatWithPattern(Double.valueOf(moneyInfo.getCarFrozenMoney()), "0.00")+"元");
			
			// The frozen check runs last and overrides this one: any positive frozen amount picks
			// type 2, otherwise type 1. E.g. car 50 and frozen 100 give 2, car 50 and frozen 0
			// give 1, and both 0 give 1 with both rows hidden.
			if(moneyInfo.getCarFrozenMoney()<=0){
				cashType = 2;
				carFrozenLayout.setVisibility(View.GONE);
			}else{
				cashType = 1;
				carFrozenLayout.setVisibility(View.VISIBLE);
			}
				
			if(moneyInfo.getFrozenMoney()<=0){
				cashType = 1;
				frozenLayout.setVisibility(View.GONE);
			}else{
				cashType = 2;
				frozenLayout.setVisibility(View.VISIBLE);
			}
			if(moneyInfo.getRefund_content()!=null&&!moneyInfo.getRefund_content().equals("")){
				infoView.setText(moneyInfo.getRefund_content());
			}
		}else{
			// With no intent data, figures and choice are loaded from the server; the icons below
			// show type 1 until then.
			loadMoneyInfo();
		}
		updateChoiceIcons();
		
	}

	private void loadMoneyInfo() {
		showLoading();
		UserModel.getInstance().getUserMoneyInfo(new ModelCallBack() {
			@Override
			public void success(@NonNull Object data) {
				handleMoneyInfo((UserMoneyInfo) data);
			}

			// Repeats initData's choice rules on the server data but leaves the info text
			// unchanged.
			public void handleMoneyInfo(@NonNull UserMoneyInfo data) {
				hideLoading();
				moneyInfo = data;
				frozenText.setText(AppUtils.formatWithPattern(Double.valueOf(moneyInfo.getFrozenMoney()), "0.00")+"元");
				carFrozenText.setText(AppUtils.formatWithPattern(Double.valueOf(moneyInfo.getCarFrozenMoney()), "0.00")+"元");
				//更新车损视图
				if(moneyInfo.getCarFrozenMoney()<=0){
					cashType = 2;
					carFrozenLayout.setVisibility(View.GONE);
					}else{
						cashType = 1;
						carFrozenLayout.setVisibility(View.VISIBLE);
					}
					
				if(moneyInfo.getFrozenMoney()<=0){
					cashType = 1;
					frozenLayout.setVisibility(View.GONE);
					}else{
						cashType = 2;
						frozenLayout.setVisibility(View.VISIBLE);
					}
				updateChoiceIcons();
				
			}

			@Override
			public void error(int status, String message) {
				hideLoading();
			}
		});
	}

	/**
	 * Any cashType other than 1 marks the frozen row as chosen.
	 */
	private void updateChoiceIcons() {
		if (cashType == 1) {
			carFrozenIcon.setImageResource(R.drawable.returnchoose);
			frozenIcon.setImageResource(R.drawable.return_no_choose);
		} else {
			carFrozenIcon.setImageResource(R.drawable.return_no_choose);
			frozenIcon.setImageResource(R.drawable.returnchoose);
		}
	}

	public void initEvent() {
		carFrozenLayout.setOnClickListener(this);
		frozenLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_car_frozen:
			// A row click changes the choice only when it differs, then redraws both icons.
			if(cashType!=1){
				cashType = 1;
				updateChoiceIcons();
			}
			break;
		case R.id.ll_frozen:
			if(cashType!=2){
				cashType = 2;
				updateChoiceIcons();
			}
			break;
		}
	}
}
