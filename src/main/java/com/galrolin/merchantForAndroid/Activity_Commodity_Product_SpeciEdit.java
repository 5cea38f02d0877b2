/*
 * Edits one Specification passed in the launching Intent. The title and input hint come from its
 * name, and when it has content values a grid shows them as choices. Picking a cell or pressing OK
 * stores the chosen or typed text with setSpeci_content. close then returns the whole object with
 * RESULT_OK, while back finishes without a result.
 */
package com.galrolin.merchantForAndroid;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.entity.Specification;

import java.util.List;

@Deprecated
public class Activity_Commodity_Product_SpeciEdit extends Activity_Base {
  @BindView(R.id.textview_actinbar_title)TextView textview_actinbar_title;
  @BindView(R.id.tv_right)TextView tv_right;
  @BindView(R.id.ev_spec)EditText ev_spec;
  @BindView(R.id.gridview_speci)GridView gridview_speci;
  Specification specification;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_comm_pro_speci_edit);
    ButterKnife.bind(this);
    // The extra must be present and hold a Specification, since both the cast and initView depend
    // on it.
    specification = (Specification) getIntent().getSerializableExtra("specification");
    initView();
  }

  private void initView() {
    textview_actinbar_title.setText(R.string.product_add);
    tv_right.setText(R.string.ok);
    tv_right.setVisibility(View.VISIBLE);
    textview_actinbar_title.setText(specification.getName());
    ev_spec.setHint("输入" + specification.getName());
    final List<String> stringList = specification.getContent();
    // With a null or empty content list the grid gets no adapter, and typing into ev_spec is the
    // only way to choose.
    if (stringList != null && stringList.size() > 0) {
      BaseAdapter baseAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
          return stringList.size();
        }

        @Override
        public Object getItem(int i) {
          return stringList.get(i);
        }

        @Override
        public long getItemId(int i) {
          // Every item reports id 0; the click handler relies on the position, not the id.
          return 0;
        }

        @Override
        public View getView(int i, View v, ViewGroup viewGroup) {
          // Reuses a recycled cell when the grid passes one, inflating item_gridview only for new
          // cells.
          if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_gridview,viewGroup,false);
          }
          TextView tv_league = (TextView) v.findViewById(R.id.tv_league);
          tv_league.setText(stringList.get(i));
          tv_league.setBackgroundResource(R.drawable.grid_manage_commo);
          return v;
        }
      };
      gridview_speci.setAdapter(baseAdapter);
      gridview_speci.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
          // Tapping a cell ends the screen at once with that value, without going through the OK
          // button.
          specification.setSpeci_content(stringList.get(i));
          close();
        }
      });
    }
  }

  @OnClick(R.id.tv_right) void onOkClick(View v) {
    // Whatever is typed, empty text included, is stored as the content.
    specification.setSpeci_content(ev_spec.getText().toString());
    close();
  }

  private void close() {
    // Reuses the launching Intent, so the specification comes back under the same key it arrived
    // with.
    Intent intent = getIntent();
    intent.putExtra("specification",specification);
    setResult(RESULT_OK,intent);
    finish();
  }

  @OnClick(R.id.button_actionbar_back) void onBackClick(View v) {
    finish();
  }
}
