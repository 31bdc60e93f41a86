/*
 * Shows one teacher's profile (avatar, name with title, and description) for the id passed in the
 * intent. initView reads the id, then authorClient fetches the profile once and fills the three
 * bound views; when there is no network, the retry button repeats the same request.
 */
package com.selrotix.foodsafety.main.code.home.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.ImageLoader;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.home.model.AuthorDetailModel;

public class TeachersDetailActivity extends HttpToolBarActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.context)
    TextView context;
    private String id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_teachers_detail;
    }

    @Override
    protected void initView() {
        setTitle("师资团队");
        // The id has to be read before authorClient runs, because the request sends it.
        id=getIntent().getStringExtra("id");
        getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        authorClient();
    }
    /**
     * 作者
     */
    public void authorClient() {
        HttpManager.getInstance().authorClient((String) SharedPreferencesUtils.get(this,"session_id",""),id)
                .compose(this.<AuthorDetailModel>bindRecycler())
                .subscribe(new BaseSubscriber<AuthorDetailModel>(new HttpOnNextListener<AuthorDetailModel>() {
                    @Override
                    public void onNext(AuthorDetailModel model) {
                        loadingFinished();
                        setNoNet();
                        // The avatar path is appended to the file host prefix before loading.
                        ImageLoader.getInstance().initGlide(TeachersDetailActivity.this).loadImage("http://file.appserver.example/"+model.getAvatar(),img);
                        // Name and title are joined with two spaces and full-width parentheses,
                        // e.g. name "Li" and title "Lecturer" show as "Li  （Lecturer）".
                        name.setText(model.getName()+"  （"+model.getTit()+"）");
                        context.setText(model.getContent());
                    }
                    @Override
                    public void onNoNet() {
                        super.onNoNet();

                        // Retry repeats the request for the same teacher id.
                        getNoNet().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                authorClient();
                            }
                        });
                    }
                }, this));
    }
}
